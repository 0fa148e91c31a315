/*
 * Hosts a tab strip and a pager of PostsFragment pages, one per VoteTab constant, plus a toolbar
 * search box and a create-post button. The active search text is kept in currentSearch. It is read
 * by the pager adapter through a supplier, kept across instance state, and pushed into the visible
 * page with setVoteMode followed by reloadFeed. Post updates, removals, subscription changes and
 * the custom-save flag are passed on to every page the child fragment manager currently holds. A
 * local broadcast receiver, active only between onResume and onPause, reloads the visible page.
 * The view fields are assigned in onCreateView, and onActivityCreated relies on them when it
 * attaches the listeners.
 */
package ru.brilaro.android.fragments.toolbar;

import app.analytics.FeedType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.VotesTabsAdapter;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.tabs.VoteTab;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.OnTabSelectedAdapter;

public class VotesFragment extends ToolbarFragment implements DataUpdater.OnUpdateCallback,
        IBackPressed {

    /**
     * Assigned in onCreateView and null until then, like the other view fields below.
     */
    private TabLayout tabLayout = null;
    private ViewPager vpTabs = null;

    private VotesTabsAdapter adapter = null;

    private FloatingActionButton fabWritePost = null;

    //MENU
    private SearchView searchView;
    private MenuItem searchMenuItem;

    //SEARCH
    private String currentSearch = null;

    /**
     * The layout goes to ToolbarFragment; onCreateView expects the view returned by super to
     * contain the tab layout, the pager and the button.
     */
    public VotesFragment() {
        super(R.layout.fragment_votes);
    }

    /**
     * Reloads the feed of the page currently shown whenever the update action arrives; registered
     * in onResume and unregistered in onPause.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getCurrentFragment().reloadFeed();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle(R.string.mvotes_name);

        YandexEventHelperKt.sendPageLoadEvent(
                AppUtils.getUserId(),
                FeedType.USER_LIKED,
                requireContext()
        );

        // The key exists only when a non-empty search was saved, so otherwise currentSearch stays
        // null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("search")) {
                currentSearch = savedInstanceState.getString("search");
            }
        }

        // The listener is attached before the tabs are added at the end of this method, so the
        // selection TabLayout makes when the first tab is added reaches it after the pager already
        // has its adapter.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // The lambda reads currentSearch each time the adapter calls it, so the adapter sees later
        // searches rather than the value at construction.
        adapter = new VotesTabsAdapter(getChildFragmentManager(),
                () -> currentSearch);

        vpTabs.setAdapter(adapter);
        // Swiping pages moves the tab indicator; tapping a tab moves the pager through
        // tabSelectedListener.
        vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        fabWritePost.setOnClickListener(view -> {
            YandexEventHelperKt.sendCreatePostClickEvent(
                    AppUtils.getUserId(),
                    view.getContext()
            );
            AppUtils.openWritePost(getActivity());
        });

        // Tabs follow VoteTab declaration order, and onTabSelected relies on that by indexing
        // VoteTab.values() with the tab position.
        for (VoteTab tab : VoteTab.values()) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setTag(tab);
            tabItem.setText(tab.getTitleResId());
            tabLayout.addTab(tabItem);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled. The page gets the first chance, and
        // onBackClick runs only when it declines; with no current page nothing happens at all.
        PostsFragment fragment = getCurrentFragment();

        if (fragment != null) {
            if (!fragment.onBackPressed()) { onBackClick(); }
        }

        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The SearchView is built in code with an AppTheme wrapper and installed as the search
        // item's action view; its expand, query and close listeners drive currentSearch.
        inflater.inflate(R.menu.search, menu);

        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.AppTheme);
        searchView = new SearchView(wrapper);
        searchMenuItem = menu.findItem(R.id.menu_search);
        searchMenuItem.setOnActionExpandListener(actionExpandListener);
        searchMenuItem.setActionView(searchView);
        searchView.setOnQueryTextListener(searchListener);
        searchView.setOnCloseListener(searchCloseListener);

        inflater.inflate(R.menu.votes_tab_menu, menu);

        // Both last-day items come from votes_tab_menu and are always hidden on this screen.
        menu.findItem(R.id.item_menu_votes_show_last_day_posts) .setVisible(false);
        menu.findItem(R.id.item_menu_votes_show_last_day_comments).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        tabLayout = view.findViewById(R.id.votes_tabLayout);
        vpTabs = view.findViewById(R.id.votes_vpPages);
        fabWritePost = view.findViewById(R.id.fabCreatePost);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reloads only the visible page; every other item goes to the superclass.
        if (item.getItemId() == R.id.item_menu_votes_refresh) {
            getCurrentFragment().reloadFeed();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onPostRemoved(EntityData[] posts) {
        // Each removed post is passed to every page that currently exists.
        for (EntityData post : posts) {
            removePost(post);
        }
    }

    @Override
    public void onPostsUpdate(EntityData[] posts) { for (EntityData post : posts) { updatePosts(post); } }

    /**
     * Comment changes are ignored here.
     */
    @Override
    public void onCommentsUpdate(EntityData[] comments) { }

    @Override
    public void onCommentsRemoved(EntityData[] comments) { }

    @Override
    public void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(updateReceiver,
                        new IntentFilter("ru.brilaro.android.screens.PostsPagerFragment.ACTION_UPDATE"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Null and empty searches are not stored, so both restore as null.
        if (!TextUtils.isEmpty(currentSearch)) { outState.putString("search", currentSearch); }
    }

    @Override
    public void onSubscribeUpdate(int postId, boolean subscribed) {
        // Pages the adapter counts but the child manager has not created yet come back null from
        // getFragment and are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            PostsFragment fragment = getFragment(i);
            if (fragment != null) {
                fragment.notifyPostInSubs(postId, subscribed);
            }
        }
    }

    @Override
    public void setCustomSave(boolean customSave) {
        // The flag is kept by the superclass and also passed to each existing page.
        super.setCustomSave(customSave);

        for (int i = 0; i < adapter.getCount(); i++) {
            PostsFragment fragment = getFragment(i);
            if (fragment != null) {
                fragment.setCustomSave(customSave);
            }
        }
    }

    private void removePost(EntityData post) {
        for (int i = 0; i < adapter.getCount(); i++) {
            PostsFragment fragment = getFragment(i);
            if (fragment != null) {
                fragment.removePost(post);
            }
        }
    }

    private void updatePosts(EntityData post) {
        for (int i = 0; i < adapter.getCount(); i++) {
            PostsFragment fragment = getFragment(i);
            if (fragment != null) {
                fragment.updatePostData(post);
            }
        }
    }

    public PostsFragment getCurrentFragment() { return getFragment(vpTabs.getCurrentItem()); }

    /**
     * Finds the page by the tag the adapter derives from the pager and position; returns null when
     * no fragment with that tag is attached to the child manager.
     */
    public PostsFragment getFragment(int position) {
        return (PostsFragment) getChildFragmentManager()
                .findFragmentByTag(adapter.getFragmentTag(vpTabs, position));
    }


    //MENU
    private MenuItem.OnActionExpandListener actionExpandListener =
            new MenuItem.OnActionExpandListener() {

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Expanding the search item only logs a search click; returning true lets it
                    // expand.
                    YandexEventHelperKt.sendClickEvent(
                            null,
                            null,
                            AppUtils.getUserId(),
                            requireContext(),
                            ClickType.Search
                    );
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    PostsFragment fragment = getCurrentFragment();
                    // Returning false keeps the item from collapsing when no page is available.
                    if (fragment == null) { return false; }

                    fragment.setVoteMode(null);

                    // Reloads only if a search had been applied. Collapsing with no search active
                    // just clears the vote mode without refetching.
                    if (!TextUtils.isEmpty(currentSearch)) {
                        fragment.reloadFeed();
                    }

                    currentSearch = null;
                    return true;
                }
            };


    //SEARCH
    private SearchView.OnQueryTextListener searchListener =
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    PostsFragment fragment = getCurrentFragment();
                    if (fragment == null) { return false; }

                    // Surrounding spaces are dropped, so "  cats " becomes "cats" both in
                    // currentSearch and in the page.
                    currentSearch = query.trim();
                    fragment.setVoteMode(currentSearch);
                    fragment.reloadFeed();

                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    PostsFragment fragment = getCurrentFragment();
                    if (fragment == null) { return false; }

                    // Typing never starts a search; only submit does. This branch clears an active
                    // search once the trimmed text is empty. For example, with currentSearch
                    // "cats" and the field edited to "  ", newText becomes "", so the search is
                    // dropped and the page reloads.
                    newText = newText.trim();

                    if (!TextUtils.isEmpty(currentSearch) && TextUtils.isEmpty(newText)) {
                        currentSearch = null;
                        fragment.setVoteMode(currentSearch);
                        fragment.reloadFeed();
                    }

                    return true;
                }
            };

    private SearchView.OnCloseListener searchCloseListener = new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
            // Clears and reloads the visible page without checking for an active search, and
            // leaves currentSearch unchanged; the collapse listener resets it.
            PostsFragment fragment = getCurrentFragment();
            if (fragment == null) { return false; }

            fragment.setVoteMode(null);
            fragment.reloadFeed();

            return true;
        }
    };


    //SWITCH TABS
    private TabLayout.OnTabSelectedListener tabSelectedListener = new OnTabSelectedAdapter() {

        // Each page keeps its own search text, so the page just shown is brought in line with the
        // shared one. Nothing happens when both are empty. It reloads only when they differ:
        // currentSearch "cats" with a page holding null triggers setVoteMode("cats") and a reload,
        // while "cats" on both sides triggers nothing.
        private void syncVoteMode(PostsFragment fragment) {
            if (fragment == null) { return; }

            if (TextUtils.isEmpty(currentSearch) && TextUtils.isEmpty(fragment.getSearchText())) {
                return;
            }

            if (!TextUtils.equals(currentSearch, fragment.getSearchText())) {
                fragment.setVoteMode(currentSearch);
                fragment.reloadFeed();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab position indexes VoteTab.values(), which matches the order in which the tabs
            // were added.
            ScreensAnalytics.sendVotesTabTap(VoteTab.values()[tab.getPosition()]);
            vpTabs.setCurrentItem(tab.getPosition());

            // The page is looked up right after the pager switch, and the sync is posted to run
            // later on the pager's message queue; a null page makes syncVoteMode return at once.
            PostsFragment df = getCurrentFragment();

            vpTabs.post(() -> syncVoteMode(df));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            super.onTabReselected(tab);
            // Reselecting the current tab sends a local broadcast asking listeners of this action
            // to scroll to the start.
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));
        }
    };
}
