/*
 * Runs the tags page against the stub server in three ways. First, a tapped tag must start the
 * search screen with only that tag's posts. Second, text typed into the page's search field must
 * narrow the list, down to the empty-list message. Third, a tags page that stays behind another
 * fragment through a recreation and a later state save must still show its tags once the back
 * stack is popped.
 */
package ru.brilaro.android.browse;

import ru.brilaro.android.SignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.fragments.toolbar.TagsFragment;
import ru.brilaro.android.screens.SearchActivity;

/** C10: the drawer's "Tags" page (TagsFragment): all tags with their post counts; a tag opens its posts. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void listsTagsAndATappedTagShowsItsPosts() {
        Screen.Host host = Screen.host(new TagsFragment());
        assertTrue(Screen.waitFor(host, "software"));
        assertTrue(Screen.waitFor(host, "photo"));

        Screen.tap(host, "photo");
        // The tap is expected to start exactly one new screen, and the next line requires it to be
        // the search screen.
        Activity results = SignIn.openStarted();
        assertEquals(SearchActivity.class, results.getClass());
        assertTrue(Screen.waitFor(results, "City lights"));
        // A post missing from the "photo" results proves the list is filtered by the tapped tag,
        // not just filled with every post.
        assertFalse(Screen.shows(results, "Cats and boxes"));
    }

    @Test
    public void typingFiltersTheTagsAndSaysWhenNoneMatch() {
        TagsFragment tags = new TagsFragment();
        Screen.Host host = Screen.host(tags);
        assertTrue(Screen.waitFor(host, "software"));
        // The first page's view is used because the search field and its list live there;
        // requireView throws if the page has no view yet.
        View all = tags.getFragment(0).requireView();
        EditText search = all.findViewById(R.id.et_search);

        search.setText("ca");
        // Filtering is polled because the text change may apply later. "ca" must hide "software"
        // yet keep "cats".
        assertTrue(StubServerRule.settle(() -> !ScreenText.shows(all, "software")));
        assertTrue(ScreenText.shows(all, "cats"));

        search.setText("zebra");
        // The empty message is read from resources before the wait, so the lambda compares against
        // the localized text.
        String empty = host.getString(R.string.empty_list_message);
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(all, empty)));
        assertFalse(ScreenText.shows(all, "cats"));
    }

    /** The tags page, kept behind another page through a rotation, saves its state again when the app goes to the background. */
    @Test
    public void aTagsPageKeptBehindAnotherIsSavedAgain() {
        ActivityController<Screen.Host> screen = Robolectric.buildActivity(Screen.Host.class).setup();
        // commitNow runs the transaction at once, so the page exists before the wait for its tags.
        screen.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, new TagsFragment()).commitNow();
        assertTrue(Screen.waitFor(screen.get(), "software"));
        screen.get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.custom, new Fragment()).addToBackStack(null).commit();
        // The settle result is ignored; it only drains the looper so the queued commit()
        // transaction runs.
        StubServerRule.settle(() -> true);

        // After recreation the tags page is restored on the back stack with no view, because
        // another fragment replaced it.
        screen.recreate(); // its pages come back without their views
        StubServerRule.settle(() -> true);
        // A second state save reaches the viewless page; the test needs this to go through without
        // failing.
        screen.pause().stop().saveInstanceState(new Bundle()); // the app goes to the background

        screen.start().resume();
        screen.get().getSupportFragmentManager().popBackStack();
        // Popping the back stack brings the page's view back, and its tags must show again.
        assertTrue(Screen.waitFor(screen.get(), "software"));
    }
}
