/*
 * Signs alice in, opens the home feed and calls the drawer handler with the votes item. It then
 * waits until VotesFragment fills the container and expects one post on its first tab and another
 * on its second. Titles are read with FeedTest.titles from the current page.
 */
package ru.brilaro.android.posts;

import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.fragments.toolbar.VotesFragment;
import ru.brilaro.android.screens.MainActivity;

/** C13: the drawer's "My votes" (VotesFragment) lists the posts the user rated up, and on its second tab down. */
@RunWith(RobolectricTestRunner.class)
public class VotesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void listsLikedAndDislikedPosts() {
        SignIn.signIn("alice", "alice123");
        MainActivity home = FeedTest.home();
        // The handler is called directly with the menu item instead of tapping the drawer.
        home.onNavigationItemSelected(home.getNavigationView().getMenu().findItem(R.id.menu_item_votes));
        // This wait's result is not asserted, and the cast below fails if another fragment is in
        // the container.
        StubServerRule.settle(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof VotesFragment);
        VotesFragment votes = (VotesFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        List<String> liked = Collections.singletonList("City lights");
        assertTrue(StubServerRule.settle(() -> liked.equals(FeedTest.titles(votes.getCurrentFragment()))));

        ((TabLayout) votes.getView().findViewById(R.id.votes_tabLayout)).getTabAt(1).select();
        List<String> disliked = Collections.singletonList("Which editor do you use?");
        // getCurrentFragment is read afresh inside the wait, so the second tab's page is the one
        // checked.
        assertTrue(StubServerRule.settle(() -> disliked.equals(FeedTest.titles(votes.getCurrentFragment()))));
    }
}
