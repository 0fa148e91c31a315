/*
 * Hosts the communities fragment through Screen.host and waits for the stub server's list to load.
 * It checks that a tap on a row opens the community screen with that community's data, and that
 * typing in the search field filters the list, down to the empty message when nothing matches.
 */
package ru.brilaro.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.fragments.toolbar.CommunitiesPagerFragment;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.screens.CommunityActivity;

/** C11: the drawer's "Communities" page (CommunitiesPagerFragment, as the legacy home opens it). */
@RunWith(RobolectricTestRunner.class)
public class CommunitiesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void listsCommunitiesAndOpensTheTappedOne() {
        Screen.Host host = Screen.host(new CommunitiesPagerFragment());
        // The list loads from the stub server, so the test waits for a known title before checking
        // another one that is already there.
        assertTrue(Screen.waitFor(host, "Night photos"));
        assertTrue(Screen.shows(host, "Cats"));

        Screen.tap(host, "Night photos");
        // getNextStartedActivity takes the intent off the started list, unlike the peek that
        // Ui.nextStarted uses.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the whole Community as a serializable extra; "Night photos" must map
        // to the link name "night".
        assertEquals("night", ((Community) next.getSerializableExtra("community")).getLinkName());
    }

    @Test
    public void searchNarrowsTheListAndSaysWhenNothingMatches() {
        Screen.Host host = Screen.host(new CommunitiesPagerFragment());
        assertTrue(Screen.waitFor(host, "Night photos"));
        EditText search = host.findViewById(R.id.etSearch);

        search.setText("cat");
        // Filtering may not apply at once, so the test waits for the non-matching title to
        // disappear before checking the matching one.
        assertTrue(StubServerRule.settle(() -> !Screen.shows(host, "Night photos")));
        assertTrue(Screen.shows(host, "Cats"));

        search.setText("zebra");
        // The empty message is read from resources, so the check follows whatever text the app's
        // strings hold.
        String empty = host.getString(R.string.empty_communities);
        assertTrue(StubServerRule.settle(() -> Screen.shows(host, empty)));
        assertFalse(Screen.shows(host, "Cats"));
    }
}
