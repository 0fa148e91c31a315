/*
 * Feeds site links to the legacy home through its "actionLink" extra, or straight to
 * DeepLinkRouter.handleClickLink as a tapped link, and checks which screen is started and with
 * what extras. homeWith builds the home with the link in its intent. started waits until
 * Robolectric's list of started activities holds the given screen class, dropping the ones before
 * it, and fails if none arrives. Short links are resolved through the stub server, whose call
 * counts the tests read.
 */
package ru.brilaro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.screens.CommunityActivity;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.PostActivity;
import ru.brilaro.android.screens.SearchActivity;
import ru.brilaro.android.utils.DeepLinkRouter;

/** A3: a site link handed to the legacy home ("actionLink", as the launcher hands it on) opens its screen via DeepLinkRouter. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void communityLinkOpensTheCommunity() {
        MainActivity home = homeWith("https://board.example/community/cats");

        Intent community = started(CommunityActivity.class);
        assertEquals("cats", ((Community) community.getSerializableExtra("community")).getLinkName());
        // The home removes the extra once it has routed the link.
        assertFalse(home.getIntent().hasExtra("actionLink"));
    }

    @Test
    public void feedLinkOpensItsTab() {
        MainActivity home = homeWith("https://board.example/best");

        TabLayout tabs = home.findViewById(R.id.tabs);
        // A feed link starts no other screen; it selects the home's own tab, which may happen
        // after setup, hence the wait.
        assertTrue(StubServerRule.settle(() -> tabs.getSelectedTabPosition() == PostTab.BEST.getPosition()));
    }

    @Test
    public void shortLinkIsResolvedByTheServerThenOpensThePost() {
        homeWith("https://board.example/link/abc");

        // 10 is the post the stub server answers with; a single full.link.get call shows the short
        // link was resolved there.
        assertEquals(10, started(PostActivity.class).getIntExtra("id", -1));
        assertEquals(1, stub.server.calls("full.link.get"));
    }

    @Test
    public void tappedPostLinkJumpsToTheCommentAndForeignLinksGoToTheBrowser() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // The post id comes from the path's trailing number and the comment id from cid:
        // ..._10?cid=52 gives id 10 and commentId 52.
        DeepLinkRouter.handleClickLink(screen, "https://board.example/story/my_cat_learned_to_open_doors_10?cid=52", new ArrayList<>());
        Intent post = started(PostActivity.class);
        assertEquals(10, post.getIntExtra("id", -1));
        assertEquals(52, post.getIntExtra("commentId", -1));

        // A host other than the site's is not routed to an app screen; it leaves as an ACTION_VIEW
        // intent carrying the same URL.
        DeepLinkRouter.handleClickLink(screen, "https://other.example/page", new ArrayList<>());
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());
    }

    @Test
    public void postLinkWithATrailingAmpersandStillJumpsToTheComment() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // The trailing & leaves an empty query part after cid=52, which must not stop the comment
        // id from being read.
        DeepLinkRouter.handleClickLink(screen, "https://board.example/story/my_cat_learned_to_open_doors_10?cid=52&", new ArrayList<>());
        assertEquals(52, started(PostActivity.class).getIntExtra("commentId", -1));
    }

    @Test
    public void subscriptionsLinkSwitchesTheHomeFeedWithoutASecondHome() {
        homeWith("https://board.example/subs");

        Intent next;
        // Drains every started intent; none may be another legacy home, since the subscriptions
        // feed is switched in the home already open.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.toString(), next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void tappedTagLinkWithPlusSignsOpensTheTagSearch() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // %2B is the URL encoding of +, so C%2B%2B in the path must reach the search as C++, with
        // the plus signs kept.
        DeepLinkRouter.handleClickLink(screen, "https://board.example/tag/C%2B%2B/best/week", new ArrayList<>());
        Search search = (Search) started(SearchActivity.class).getSerializableExtra("search");
        assertEquals("C++", search.getTags());
    }

    private static MainActivity homeWith(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("actionLink", link);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Waits for a started screen of this class, taking the started screens up to it off the list. */
    private static Intent started(Class<?> screen) {
        // A one-element array lets the lambda hand the matching intent back out.
        Intent[] found = new Intent[1];
        StubServerRule.settle(() -> {
            Intent next;
            // Intents taken off the list that are not of this class are dropped, so a later call
            // sees only what was started after the match.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // settle's result is ignored here; a still-null slot is the failure, reported with the
        // screen's name.
        if (found[0] == null) {
            throw new AssertionError(screen.getSimpleName() + " was not started");
        }
        return found[0];
    }
}
