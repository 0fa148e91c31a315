package ru.brilaro.android.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.server.DiskCache;
import com.briletec.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.adapters.PostsAdapter;
import ru.brilaro.android.dialogs.PeriodFilterDialog;
import ru.brilaro.android.controls.GuideProgressView;
import ru.brilaro.android.dialogs.guides.GuideIntroDialog;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.fragments.toolbar.PostsPagerFragment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.SearchSettingsActivity;

/** C1: the post feeds of the legacy home, whose default drawer item "Posts" is PostsPagerFragment (tabs, hide visited, paging). */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The legacy home as the launcher opens it, with its feed pager loaded. */
    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(StubServerRule.settle(() -> !titles(page(home)).isEmpty()));
        return home;
    }

    static PostsPagerFragment pager(MainActivity home) {
        return (PostsPagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static PostsFragment page(MainActivity home) {
        return pager(home) == null ? null : pager(home).getCurrentFragment();
    }

    static void select(MainActivity home, PostTab tab) {
        TabLayout tabs = pager(home).getView().findViewById(R.id.tabs);
        tabs.getTabAt(tab.getPosition()).select();
    }

    static RecyclerView list(PostsFragment page) {
        return page.getView().findViewById(R.id.rv_posts);
    }

    /** The titles of the posts in a page's list, in order. */
    static List<String> titles(PostsFragment page) {
        List<String> titles = new ArrayList<>();
        if (page == null || page.getView() == null || list(page).getAdapter() == null) {
            return titles;
        }
        for (Object item : ((PostsAdapter) list(page).getAdapter()).getItems()) {
            if (item instanceof Post) {
                titles.add(((Post) item).getTitle().toString());
            }
        }
        return titles;
    }

    static boolean waitFor(MainActivity home, List<String> expected) {
        return StubServerRule.settle(() -> expected.equals(titles(page(home))));
    }

    @Test
    public void homeShowsHotFeedThenTheNewOne() {
        MainActivity home = home();
        assertEquals("My cat learned to open doors", titles(page(home)).get(0));
        assertEquals(5, titles(page(home)).size());
        // one search item in the toolbar, and it opens the search form
        Menu menu = pager(home).getToolbar().getMenu();
        int searches = 0;
        for (int i = 0; i < menu.size(); i++) {
            searches += menu.getItem(i).getTitle().toString().equals("Поиск") ? 1 : 0;
        }
        assertEquals(1, searches);
        menu.performIdentifierAction(R.id.menu_search, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(home).getNextStartedActivity(); // a system prompt (notification permission) started first
        }
        assertEquals(SearchSettingsActivity.class.getName(), next.getComponent().getClassName());

        select(home, PostTab.FRESH);
        assertTrue(StubServerRule.settle(() -> titles(page(home)).size() == 5
                && "Which editor do you use?".equals(titles(page(home)).get(0))));
    }

    @Test
    public void hideVisitedDropsThePostsScrolledPast() {
        SignIn.signIn("alice", "alice123");
        MainActivity home = home();
        String top = titles(page(home)).get(0);
        int all = titles(page(home)).size();
        list(page(home)).scrollBy(0, list(page(home)).getChildAt(0).getHeight() - 50);

        assertTrue(pager(home).getToolbar().getMenu().performIdentifierAction(R.id.hide_visited, 0));
        assertTrue(StubServerRule.settle(() -> !titles(page(home)).isEmpty() && !titles(page(home)).contains(top)));
        assertTrue(titles(page(home)).size() < all);
    }

    /** A post read in the feed is counted once among the viewed posts, which the feed keeps in its saved state. */
    @Test
    @Config(qualifiers = "w360dp-h10000dp") // a screen that holds more than one post
    public void aReadPostIsCountedOnce() {
        MainActivity home = home();
        list(page(home)).scrollBy(0, 10);

        Bundle state = new Bundle();
        page(home).onSaveInstanceState(state);
        String viewed = DiskCache.getInstance().getString("eventPosts" + state.getLong("eventPosts"));
        List<String> ids = Arrays.asList(viewed.replaceAll("[\\[\\]\\s]", "").split(","));
        assertTrue(viewed, !ids.get(0).isEmpty());
        assertEquals(viewed, new HashSet<>(ids).size(), ids.size());
    }

    /** Scrolling to the end of the feed asks the server for the next page and adds it below the first. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // alice reads two posts a page (her setting on the site), so the seed's five posts make three pages
        stub.call("settings.set", "{\"user_id\":1,\"stories_on_page\":2}");
        SignIn.signIn("alice", "alice123");
        MainActivity home = home();
        assertEquals(Arrays.asList("My cat learned to open doors", "Which editor do you use?"), titles(page(home)));
        assertEquals(1, stub.server.calls("feed"));

        RecyclerView list = list(page(home));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("after scrolling: " + titles(page(home)), waitFor(home, Arrays.asList("My cat learned to open doors",
                "Which editor do you use?", "City lights", "Our new store is open")));
        assertEquals(2, stub.server.calls("feed"));
    }

    /** A feed pager given a page opens on that page's tab (FRESH: the new posts) instead of the default one. */
    @Test
    public void aPageArgumentOpensItsTab() {
        MainActivity home = home();
        PostsPagerFragment fresh = new PostsPagerFragment();
        Bundle args = new Bundle();
        args.putInt("page", PostTab.FRESH.getPosition());
        fresh.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fresh).commitNow();

        assertTrue(StubServerRule.settle(() -> page(home) != null && page(home).getSubMode() == PostTab.FRESH
                && !titles(page(home)).isEmpty() && "Which editor do you use?".equals(titles(page(home)).get(0))));
    }

    /** The best tab's period dialog: "За неделю" loads and names the week's best (the seed's 14-day-old post left out) and stays checked. */
    @Test
    public void bestPeriodWeekLoadsTheWeek() {
        MainActivity home = home();
        select(home, PostTab.BEST);
        assertTrue(waitFor(home, Arrays.asList("My cat learned to open doors", "Which editor do you use?"))); // the day's best
        assertTrue(pager(home).getToolbar().getMenu().performIdentifierAction(R.id.best_period, 0));
        StubServerRule.settle(() -> DialogUtils.findDialog(home, PeriodFilterDialog.class) != null);
        PeriodFilterDialog dialog = DialogUtils.findDialog(home, PeriodFilterDialog.class);
        ScreenText.find(dialog.getDialog().getWindow().getDecorView(), "За неделю").performClick(); // the radio the user reads
        dialog.getDialog().findViewById(R.id.apply).performClick();

        assertTrue("shown: " + titles(page(home)), waitFor(home, Arrays.asList("City lights", "My cat learned to open doors",
                "Our new store is open", "Which editor do you use?")));
        assertTrue(ScreenText.of(list(page(home))).toString(), ScreenText.shows(list(page(home)), "Лучшее за неделю"));
        assertTrue(pager(home).getToolbar().getMenu().performIdentifierAction(R.id.best_period, 0));
        StubServerRule.settle(() -> DialogUtils.findDialog(home, PeriodFilterDialog.class) != null);
        assertTrue(((RadioButton) ScreenText.find(DialogUtils.findDialog(home, PeriodFilterDialog.class).getDialog().getWindow().getDecorView(),
                "За неделю")).isChecked());
    }

    /**
     * The guide's progress card stays hidden until the guide starts (its intro's accept button); then it is a card
     * at the bottom of the feed, the pointer over the first of its eight step points in a row.
     */
    @Test
    public void guideCardShowsAtTheBottomOnceTheGuideStarts() {
        MainActivity home = home();
        GuideProgressView card = home.findViewById(R.id.gp_posters_progress);
        assertEquals(View.GONE, card.getVisibility());

        GuideIntroDialog.show(home);
        assertTrue(StubServerRule.settle(() -> DialogUtils.findDialog(home, GuideIntroDialog.class) != null));
        Dialog intro = ((DialogFragment) DialogUtils.findDialog(home, GuideIntroDialog.class)).getDialog();
        View window = intro.getWindow().getDecorView(); // wide enough for its buttons' words, not a column as wide as its icons
        assertTrue(window.getWidth() > window.getResources().getDisplayMetrics().widthPixels / 2);
        intro.findViewById(R.id.buttonAccept).performClick();
        View first = card.findViewById(R.id.vPoint1);
        View last = card.findViewById(R.id.vPoint8);
        View pointer = card.findViewById(R.id.ivPointer);
        assertTrue(StubServerRule.settle(() -> card.isShown() && pointer.getX() > 0));
        assertEquals(card.getStateHeight(), card.getHeight());
        assertEquals(((View) card.getParent()).getHeight() - ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).bottomMargin,
                card.getBottom());
        assertEquals(first.getY(), last.getY(), 0);
        assertTrue(last.getX() > first.getX());
        assertEquals(first.getX() + first.getWidth() / 2f, pointer.getX() + pointer.getWidth() / 2f, 0);
    }
}
