/*
 * Opens the community page the way a community link does and checks what it loads from the stub
 * server. Subscribing flips the button at once but reaches the server only after a delay, so two
 * quick taps send nothing. The page's feed tabs show the community's posts, and its "hide viewed"
 * menu item survives recreation. Two tests open the new host's community flow instead, checking
 * that its info block expands on a tap and that its header counts come through.
 */
package ru.brilaro.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.screens.CommunityActivity;

/**
 * C12: the community page, opened as a community link opens it (CommunityActivity.show(context, link)); the new
 * host's community page opens its info block on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Builds the page from a Community holding only the link, then treats an enabled subscribe
     * button as the sign that the page has loaded; other tests also use it to reopen the page
     * fresh.
     */
    static CommunityActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class)
                .putExtra("community", new Community("", link));
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();
        assertTrue(StubServerRule.settle(() -> activity.findViewById(R.id.btn_subscribe).isEnabled()));
        return activity;
    }

    @Test
    public void showsTheCommunityAndKeepsTheSubscription() {
        // Signs in first, because the subscription is a signed-in user's state that must be kept
        // on the server.
        SignIn.signIn("alice", "alice123");
        CommunityActivity page = open("night");
        assertTrue(Screen.onScreen(page, "Night photos"));
        String subscribe = page.getString(R.string.action_community_subscribe);
        String unsubscribe = page.getString(R.string.community_unsubscribe);
        assertTrue(Screen.shows(page, subscribe));

        page.findViewById(R.id.btn_subscribe).performClick();
        // The label flips at once, before any call is sent.
        assertTrue(Screen.shows(page, unsubscribe));
        assertFalse(Screen.shows(page, subscribe));
        // The subscription call is sent only after a delay, so the test waits a second and then
        // expects exactly one call, not one per state change.
        Screen.pause(1000);
        assertTrue(StubServerRule.settle(() -> stub.server.calls("community.subscribe.set") == 1));

        // A freshly built page showing "unsubscribe" proves the state was kept outside the first
        // activity.
        Activity again = open("night");
        assertTrue(Screen.shows(again, unsubscribe));
    }

    @Test
    public void twoQuickTapsCancelOutAndSendNothing() {
        SignIn.signIn("alice", "alice123");
        CommunityActivity page = open("night");
        page.findViewById(R.id.btn_subscribe).performClick();
        // The second tap lands within the send delay and restores the original state, so after 1.5
        // seconds no call was made and a new page still offers "subscribe".
        page.findViewById(R.id.btn_subscribe).performClick();
        Screen.pause(1500);
        assertEquals(0, stub.server.calls("community.subscribe.set"));
        assertTrue(Screen.shows(open("night"), page.getString(R.string.action_community_subscribe)));
    }

    @Test
    public void showsItsOwnPostsHotAndNew() {
        CommunityActivity page = open("cats");
        // Tab 0 is the hot feed, as tabShows documents.
        assertTrue(StubServerRule.settle(() -> tabShows(page, 0, "My cat learned to open doors")));
        RecyclerView hot = page.getFragment(0).getView().findViewById(R.id.rv_posts);
        // The stub's "cats" community has two posts; scrolling to position 1 binds the second row
        // so its title can be found on screen.
        assertEquals(2, hot.getAdapter().getItemCount());
        hot.scrollToPosition(1);
        assertTrue(StubServerRule.settle(() -> tabShows(page, 0, "Cats and boxes")));

        TabLayout tabs = page.findViewById(R.id.tabs);
        // Index 2 is the "new" tab; its feed must show the same post.
        tabs.getTabAt(2).view.performClick();
        assertTrue(StubServerRule.settle(() -> tabShows(page, 2, "My cat learned to open doors")));
    }

    @Test
    public void newHostCommunityInfoOpensOnTap() {
        SignIn.signIn("alice", "alice123");
        MainActivity host = SignIn.openNewHost();
        host.getRouter().openCommunityFlow("cats"); // the new host's community page (CommunityFlowFragment)
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host, R.id.communityInfoLayout) != null));

        View info = SignIn.shown(host, R.id.communityInfoLayout);
        View header = info.findViewById(R.id.expandableHeaderLayout);
        assertNotNull(header);
        // The info body starts collapsed (GONE). A header tap must make it VISIBLE, and the test
        // polls because the change need not be immediate.
        assertEquals(View.GONE, info.findViewById(R.id.expandableContainerLayout).getVisibility());
        header.performClick();
        assertTrue(StubServerRule.settle(() -> info.findViewById(R.id.expandableContainerLayout).getVisibility() == View.VISIBLE));
    }

    /** The new host's community header counts Cats' one subscriber as users and its two posts as posts. */
    @Test
    public void newHostCommunityHeaderCountsUsersAndPosts() {
        SignIn.signIn("alice", "alice123");
        MainActivity host = SignIn.openNewHost();
        host.getRouter().openCommunityFlow("cats");
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host, R.id.communityInfoLayout) != null));
        // the header may show before this load's counts reach it
        assertTrue(StubServerRule.settle(() -> ((TextView) SignIn.shown(host, R.id.communityUsersCount)).getText().toString().startsWith("1 ")
                && ((TextView) SignIn.shown(host, R.id.communityPostsCount)).getText().toString().startsWith("2 ")));
    }

    /** A page made anew (e.g. on turning the device) keeps its "hide viewed" item as it was. */
    @Test
    public void turnedPageKeepsHideViewed() {
        SignIn.signIn("alice", "alice123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class)
                .putExtra("community", new Community("", "night"));
        ActivityController<CommunityActivity> page = Robolectric.buildActivity(CommunityActivity.class, intent).setup();
        // Both conditions are polled because the toolbar's menu item may appear after the page
        // reports itself loaded; hideViewed returns null until then.
        assertTrue(StubServerRule.settle(() -> page.get().findViewById(R.id.btn_subscribe).isEnabled() && hideViewed(page.get()) != null));
        // The short pause lets the item's checked state settle before it is recorded.
        Screen.pause(500);
        boolean hide = hideViewed(page.get()).isChecked();

        // recreate destroys the activity and builds a new one from its saved state, as a device
        // rotation would.
        page.recreate();
        assertTrue(StubServerRule.settle(() -> page.get().findViewById(R.id.btn_subscribe).isEnabled() && hideViewed(page.get()) != null));
        Screen.pause(500);
        assertEquals(hide, hideViewed(page.get()).isChecked());
    }

    /**
     * Returns null when either the toolbar or its menu item is not there yet, so polling
     * conditions can call it early without failing.
     */
    private static MenuItem hideViewed(CommunityActivity page) {
        Toolbar bar = page.findViewById(R.id.toolbar);
        return bar == null ? null : bar.getMenu().findItem(R.id.menu_viewed);
    }

    /** Whether the feed of this tab of the community page (0 hot, 1 best, 2 new) shows the text. */
    private static boolean tabShows(CommunityActivity page, int tab, String text) {
        // Checks the fragment and its view for null, so settle can poll this before the tab's feed
        // exists.
        PostsFragment feed = page.getFragment(tab);
        return feed != null && feed.getView() != null && ScreenText.shows(feed.getView(), text);
    }
}
