/*
 * Hosts the post feed as a set of tabs, one per PostTab, each showing a PostsFragment page in a
 * ViewPager driven by a FeedTabLayout, with a toolbar menu, a write-post button and a guide
 * progress bar above. Views are found in onCreateView, and the tabs, adapter and listeners are
 * built in onActivityCreated. After that, tab selection, page changes and menu actions reach the
 * current page through getCurrentFragment. Data changes from DataUpdater and several local
 * broadcasts are passed on to loaded pages. Badge counters, the hide-visited flag and the guide
 * state live in the shared Settings singleton, which this class reads, resets and saves.
 */
package ru.brilaro.android.fragments.toolbar;

import discovery.FeatureDiscovery;

import app.analytics.FeedType;

import sorting.SortDialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.TabsAdapter;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.SettingType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.FeedTabLayout;
import ru.brilaro.android.controls.GuideProgressView;
import ru.brilaro.android.controls.PromoButtonTopBarView;
import ru.brilaro.android.dialogs.PeriodFilterDialog;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.CommonSettings;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.featurediscovery.DiscoveryType;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.managers.CountersUpdater;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.NewRegisteredBadgeUpdater;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.managers.VisitedPosts;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.screens.DrawerActivity;
import ru.brilaro.android.screens.SearchActivity;
import ru.brilaro.android.screens.SearchSettingsActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.ExperimentManager;
import ru.brilaro.android.utils.OnTabSelectedAdapter;
import ru.brilaro.android.utils.PostLayoutUtils;

/**
 * Acts as a DataUpdater callback so post and subscription changes reach every loaded page, and as
 * an IBackPressed handler that gives the back press to the visible page first.
 */
public class PostsPagerFragment extends ToolbarFragment implements DataUpdater.OnUpdateCallback, IBackPressed {
    /**
     * Broadcast action that makes updateReceiver reload the visible page; it is listened for only
     * between onResume and onPause.
     */
    public static final String ACTION_UPDATE = "ru.brilaro.android.screens.PostsPagerFragment.ACTION_UPDATE";
    /**
     * Broadcast action whose boolean "hide" extra enables the hide-visited menu item and sets its
     * check state.
     */
    public static final String ACTION_UPDATE_HIDE_VISITED_ITEM =
            "ru.brilaro.android.screens.PostsActivity.ACTION_UPDATE_HIDE_VISITED_ITEM";

    /**
     * Request code passed to SearchSettingsActivity and checked again in onActivityResult.
     */
    private static final int REQ_SEARCH_SETTINGS = 0;

    private GuideProgressView guideProgressView;
    private FeedTabLayout tabLayout = null;
    private ViewPager vpTabs = null;
    private TabsAdapter adapter = null;
    private PromoButtonTopBarView flPromoTopBar = null;
    private FloatingActionButton fabWritePost = null;
    private MenuItem sortMenuItem = null;
    private MenuItem viewedMenuItem = null;
    private MenuItem periodMenuItem = null;
    private FeatureDiscovery writePostDiscoveryHolder;
    private TextView tvCustomBadge = null;
    private TextView tvAdvertBadge = null;
    /**
     * Best-tab period picked in PeriodFilterDialog; -1 until one is chosen, and kept across
     * recreation under KEY_BEST_PERIOD.
     */
    private int bestPeriod = -1;

    private ImageView ivCustomBadge = null;

    /**
     * Timestamp shared by the tab listener and the child lifecycle callback: the same value goes
     * to the page-load analytics event and to loadFeed, so both can be matched.
     */
    private long eventTime;

    public PostsPagerFragment() {
        super(R.layout.fragment_posts_pager);
    }

    /**
     * Sizes the guide bar to the width its current state asks for and applies the feed's side
     * margins; call it only after guideProgressView is bound in onCreateView.
     */
    private void initGuideProgress() {
        guideProgressView.getLayoutParams().width = guideProgressView.getStateWidth();
        PostLayoutUtils.applyHorizontalMargins(guideProgressView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            int position = getArguments().getInt("page", -1);
            if (position != -1) {
                // Posted: the tabs are added in onActivityCreated, which runs after this.
                vpTabs.post(() -> openTab(position));
            }
        }
        // The promo bar starts hidden and is only filled with data here, for experiment groups B
        // or C with a non-empty promo in common settings; it becomes visible when show() is called
        // from the sort, update, hide-visited, period and tab-reselect actions.
        if (flPromoTopBar != null) {
            flPromoTopBar.setVisibility(View.GONE);
            ExperimentManager experimentManager = ExperimentManager.INSTANCE;
            if (experimentManager.isFollowingTopBannerGroupB(getContext()) || experimentManager.isFollowingTopBannerGroupC(getContext())) {
                final CommonSettings commonSettings = Settings.getInstance().getCommonSettings();
                if (commonSettings != null &&
                        commonSettings.getPromoButtonTopbar() != null &&
                        commonSettings.getPromoButtonTopbar().isNotEmpty()) {
                    flPromoTopBar.setPromoButtonTopBar(commonSettings.getPromoButtonTopbar());
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers the listener used when visited posts are sent on tab changes; the tab listener
        // below passes it to VisitedPosts.
        setVisitedPostsListener.register();

        setTitle(R.string.toolbar_feed);

        getToolbar().setOverflowIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_more));

        // The listener is attached before the tabs are added, so a tab added as selected in the
        // loop below already triggers onTabSelected and moves the pager.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Tablets whose resources enable the flag get fixed tabs; every other device gets
        // scrollable tabs.
        tabLayout.setTabMode(AppUtils.isTablet(getActivity()) && getResources().getBoolean(R.bool.io_tabs_mode_scrollable) ?
                TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        // A "post" argument, or -1 without one, is handed to TabsAdapter; it is copied into a
        // final local so later lambdas could capture it.
        int tempPostId = -1;

        if (getArguments() != null) {
            tempPostId = getArguments().getInt("post", -1);
        }

        final int postId = tempPostId;

        adapter = new TabsAdapter(getChildFragmentManager(), postId);
        vpTabs.setAdapter(adapter);
        // Extends the TabLayout page listener so swiping the pager also moves the tab indicator,
        // and adds per-page work on top.
        vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // By now the pager has switched, so this is the newly shown page: its top-bar
                // button is refreshed and its post view timers restart.
                final PostsFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    fragment.updateTopbarButton();
                    fragment.resetPostItemsStartViewTimes();
                }

                if (vpTabs != null) {
                    updateAnalyticsOnPageChanged(vpTabs.getCurrentItem());
                }
                // Reports the tab at the selected position, taken from the adapter, as a
                // transition event.
                YandexEventHelperKt.sendTransitionToTabEvent(AppUtils.getUserId(), adapter.getTabByPosition(position), requireContext());
            }
        });

        // The same click listener serves the button itself and the feature-discovery overlay drawn
        // over it.
        fabWritePost.setOnClickListener(onClickListener);
        writePostDiscoveryHolder = new FeatureDiscovery(getActivity(), fabWritePost, DiscoveryType.WRITE_POST, onClickListener);
        writePostDiscoveryHolder.restoreState(savedInstanceState);
        // Shows the write-post hint after a 200 ms delay; the view analytics event is sent only
        // when showIfNeeded reports the hint was shown.
        fabWritePost.postDelayed(() -> {
            if (writePostDiscoveryHolder.showIfNeeded()) {
                ScreensAnalytics.motivatePostView();
            }
        }, 200);

        // Restores the collapsed guide state without animation. viewedMenuItem is assigned in
        // onCreateOptionsMenu, so its restore is posted to run after this callback rather than
        // inline; "hide" was stored inverted, so the checked state is negated back.
        if (savedInstanceState != null) {
            guideProgressView.setState(savedInstanceState.getBoolean("collapse", false), false);
            vpTabs.post(() -> {
                viewedMenuItem.setEnabled(savedInstanceState.getBoolean("enabled", true));
                viewedMenuItem.setChecked(!savedInstanceState.getBoolean("hide", false));
            });

            bestPeriod = savedInstanceState.getInt("KEY_BEST_PERIOD", -1);
        }

        // Called before the loop so that getDefaultPostTab below has a value to compare against.
        AppUtils.ensureDefaultPostTab();
        // Builds one tab per PostTab in array order, tagging each with its PostTab; the listener
        // and the analytics code read that tag back.
        for (PostTab tab : PostTab.getTabsArray()) {
            TabLayout.Tab futureNewTab = tabLayout.newTab();
            futureNewTab.setTag(tab);

            // The CUSTOM tab gets a layout with a counter text and an image badge, hooked to both
            // counter updaters and refreshed once at once so the badges show current values before
            // any update arrives.
            if (tab == PostTab.CUSTOM) {
                View custom = LayoutInflater.from(getActivity()).inflate(R.layout.tablayout_custom_tab_textview, tabLayout, false);
                tvCustomBadge = custom.findViewById(R.id.feedCounter);
                ivCustomBadge = custom.findViewById(R.id.ivCustomBadge);
                TextView text = custom.findViewById(R.id.tabText);
                text.setText(R.string.main_tape);
                CountersUpdater.getInstance().register(this, subsCounterUpdateCallback);
                NewRegisteredBadgeUpdater.getInstance().register(this, subsBadgeUpdateCallback);
                subsBadgeUpdateCallback.onUpdate();
                subsCounterUpdateCallback.onUpdate();
                custom.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                futureNewTab.setCustomView(custom);
            } else if (tab == PostTab.COMPANY) {
                View custom = LayoutInflater.from(getActivity()).inflate(R.layout.tablayout_custom_tab_textview, tabLayout, false);
                tvAdvertBadge = custom.findViewById(R.id.feedCounter);
                TextView text = custom.findViewById(R.id.tabText);
                text.setText(R.string.companies);
                CountersUpdater.getInstance().register(this, subsCounterUpdateCallback);
                subsCounterUpdateCallback.onUpdate();
                custom.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                futureNewTab.setCustomView(custom);
            } else {
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                TextView text = (TextView) layoutInflater.inflate(R.layout.tablayout_tab_textview, tabLayout, false);
                text.setText(tab.getTitleResId());
                text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                futureNewTab.setCustomView(text);
            }

            // The "navigate_to" argument names a tab to open by link; it falls back to an empty
            // string when there are no arguments.
            String tabName = getArguments() != null ? getArguments().getString("navigate_to") : "";

            // A tab named by the link is added as selected; any other tab is selected only when it
            // is the saved default tab.
            boolean openByLink = tab.getName().equals(tabName);
            boolean shouldSelect = tab == Settings.getInstance().getDefaultPostTab();
            if (openByLink) {
                tabLayout.addTab(futureNewTab, openByLink);
            } else {
                tabLayout.addTab(futureNewTab, shouldSelect);
            }
        }

        // Watches child pages as they are created: a PostsFragment whose sub mode matches the
        // selected tab loads its feed with a fresh eventTime. This covers a page that did not yet
        // exist when its tab was selected. The false flag limits it to direct children.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                super.onFragmentActivityCreated(fm, f, savedInstanceState);
                if (f instanceof PostsFragment) {
                    PostsFragment fragment = (PostsFragment) f;
                    if (adapter.getTabByPosition(tabLayout.getSelectedTabPosition()) == fragment.getSubMode()) {
                        eventTime = System.currentTimeMillis();
                        fragment.loadFeed(eventTime);
                        fragment.updateTopbarButton();
                    }
                }
            }
        }, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; a confirmed search from the settings screen opens
        // SearchActivity with the returned Search extra and -1 as its last argument.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQ_SEARCH_SETTINGS) {
            SearchActivity.show(getActivity(), (Search) data.getSerializableExtra("search"), -1);
        }
    }

    @Override
    public boolean onBackPressed() {
        final PostsFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.onBackPressed()) {
            return true;
        }
        return false;
    }

    /**
     * Inflates the search and feed menus and keeps the sort, hide-visited and period items so tab
     * changes can toggle them.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        inflater.inflate(R.menu.feed, menu);

        sortMenuItem = menu.findItem(R.id.sort);
        viewedMenuItem = menu.findItem(R.id.hide_visited);
        periodMenuItem = menu.findItem(R.id.best_period);

        // The hide-visited item shows only for a logged-in user and starts disabled; a restored
        // state or the hide-visited broadcast enables it later.
        viewedMenuItem.setVisible(Settings.getInstance().getUser() != null);
        viewedMenuItem.setEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view used later; the other lifecycle methods and listeners assume these
        // fields are set.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        guideProgressView = rootView.findViewById(R.id.gp_posters_progress);
        tabLayout = rootView.findViewById(R.id.tabs);
        vpTabs = rootView.findViewById(R.id.content);
        fabWritePost = rootView.findViewById(R.id.fab);
        flPromoTopBar = rootView.findViewById(R.id.promo_top_bar);
        initGuideProgress();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_search:
                YandexEventHelperKt.sendClickEvent(null, null, AppUtils.getUserId(), requireContext(), ClickType.Search);
                SearchSettingsActivity.show(getActivity(), REQ_SEARCH_SETTINGS);
                ScreensAnalytics.sendBaseAction("SearchIconTap");
                return true;
            case R.id.sort:
                // Picking a sort only shows the promo bar here; the dialog applies the sort
                // itself.
                SortDialog sortDialog = new SortDialog();
                sortDialog.setOnSortSelectedListener(v -> {
                    if (flPromoTopBar != null) {
                        flPromoTopBar.show();
                    }
                });
                ViewUtils.showDialog(getActivity(), sortDialog);
                return true;

            case R.id.update:
                if (flPromoTopBar != null) {
                    flPromoTopBar.show();
                }
                // Reload works on the visible page only; the guide bar collapses, with animation,
                // only when such a page exists.
                final PostsFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    fragment.reloadFeed();
                    guideProgressView.setState(true, true);
                }
                return true;

            case R.id.hide_visited:
                if (flPromoTopBar != null) {
                    flPromoTopBar.show();
                }
                // Flips the item, then stores the new checked state as the hide-visited setting
                // and saves it. The from and to labels are built from the new state, so they name
                // the setting before and after the flip.
                viewedMenuItem.setChecked(!viewedMenuItem.isChecked());
                String fromValue = viewedMenuItem.isChecked() ? "показывать" : "скрывать";
                String toValue = viewedMenuItem.isChecked() ? "скрывать" : "показывать";
                Settings.getInstance().isHideVisited(viewedMenuItem.isChecked());
                Settings.getInstance().save();
                YandexEventHelperKt.sendUserSettingsChangeEvent(SettingType.ViewedPosts, fromValue, toValue, AppUtils.getUserId(), requireContext());

                final PostsFragment postsFragment = getCurrentFragment();
                if (postsFragment != null) {
                    // Reloads the visible page with the new hide flag as the last argument and no
                    // ratings.
                    postsFragment.reloadFeed(true, null, null, viewedMenuItem.isChecked());
                }
                return true;

            case R.id.best_period:
                // The dialog is always shown, but a period is stored only while the visible page
                // is the BEST tab; on other tabs no listener is set.
                PeriodFilterDialog periodFilterDialog = new PeriodFilterDialog();
                if (getCurrentFragment() != null && getCurrentFragment().getSubMode() == PostTab.BEST) {
                    periodFilterDialog.setListener(period -> {
                        // periods 4 and 5 do not change the selected best period
                        if (period != 5 && period != 4) {
                            bestPeriod = period;
                            if (flPromoTopBar != null) {
                                flPromoTopBar.show();
                            }
                        }
                    });
                }
                ViewUtils.showDialog(getActivity(), periodFilterDialog);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Selects a tab by position, ignoring positions outside the PostTab range; selecting runs the
     * tab listener, which also moves the pager.
     */
    public void openTab(int position) {
        if (position < 0 || position >= PostTab.values().length) return;

        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subsRatingReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(communitiesRatingReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateHideVisitedItemReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(showGuideProgressReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(showAddedPostReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(openTabReceiver);

    }

    /**
     * Maps the tab at a pager position to its analytics screen: FRESH reports as NEW, CUSTOM as
     * MY_LENT, COMPANY as COMPANIES; a tab not listed sets no screen.
     */
    private void updateAnalyticsOnPageChanged(int position) {
        switch (PostTab.getTab(position)) {
            case HOT:
                AnalyticsUtilsKt.setScreen(requireContext(), FeedType.HOT);
                break;
            case BEST:
                AnalyticsUtilsKt.setScreen(requireContext(), FeedType.BEST);
                break;
            case FRESH:
                AnalyticsUtilsKt.setScreen(requireContext(), FeedType.NEW);
                break;
            case CUSTOM:
                AnalyticsUtilsKt.setScreen(requireContext(), FeedType.MY_LENT);
                break;
            case COMPANY:
                AnalyticsUtilsKt.setScreen(requireContext(), FeedType.COMPANIES);
                break;
        }
    }

    @Override
    public void onPostsUpdate(EntityData[] data) {
        for (EntityData enc : data) updatePosts(enc);
    }

    @Override
    public void onPostRemoved(EntityData[] data) {
        for (EntityData enc : data) removePost(enc);
    }

    @Override
    public void onCommentsUpdate(EntityData[] data) {

    }

    @Override
    public void onCommentsRemoved(EntityData[] data) {

    }

    /**
     * Tells every loaded page that subscription to the given id changed; pages not created yet are
     * skipped.
     */
    @Override
    public void onSubscribeUpdate(int id, boolean subscribed) {
        for (int i = 0; i < adapter.getCount(); i++) {
            PostsFragment fragment = getFragment(i);
            if (fragment == null) continue;
            fragment.notifyPostInSubs(id, subscribed);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guide bar is forced visible only on its first show; later resumes leave it as it is.
        // No animation is used.
        initGuideProgress(!Settings.getInstance().getGuideData().isFirstShow(), false);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter(ACTION_UPDATE));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(subsRatingReceiver, new IntentFilter("ru.brilaro.android.dialogs.SubsRatingDialog.ACTION_SUBS_RATING"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(communitiesRatingReceiver, new IntentFilter("ru.brilaro.android.dialogs.CommunitiesRatingDialog.ACTION_COMMUNITIES_RATING"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateHideVisitedItemReceiver, new IntentFilter(ACTION_UPDATE_HIDE_VISITED_ITEM));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(showGuideProgressReceiver, new IntentFilter("ru.brilaro.android.ACTION_SHOW_GUIDE_PROGRESS"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(showAddedPostReceiver, new IntentFilter("ru.brilaro.android.ACTION_SHOW_ADDED_ITEM"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(openTabReceiver, new IntentFilter("ru.brilaro.android.ACTION_OPEN_TAB"));
        // Sets the analytics screen from the pager index, with indices 0 to 4 mapped to HOT, BEST,
        // NEW, MY_LENT and COMPANIES; any other index sets nothing.
        if (vpTabs != null) {
            switch (vpTabs.getCurrentItem()) {
                case 0:
                    AnalyticsUtilsKt.setScreen(requireContext(), FeedType.HOT);
                    break;
                case 1:
                    AnalyticsUtilsKt.setScreen(requireContext(), FeedType.BEST);
                    break;
                case 2:
                    AnalyticsUtilsKt.setScreen(requireContext(), FeedType.NEW);
                    break;
                case 3:
                    AnalyticsUtilsKt.setScreen(requireContext(), FeedType.MY_LENT);
                    break;
                case 4:
                    AnalyticsUtilsKt.setScreen(requireContext(), FeedType.COMPANIES);
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The discovery state is saved whenever it exists, but the menu, guide and period values
        // are saved only once the options menu has been created.
        super.onSaveInstanceState(outState);
        if (writePostDiscoveryHolder != null) {
            writePostDiscoveryHolder.saveState(outState);
        }
        if (viewedMenuItem == null) return;
        outState.putBoolean("enabled", viewedMenuItem.isEnabled());
        // Stored as the inverse of the checked state; onActivityCreated negates it again on
        // restore.
        outState.putBoolean("hide", !viewedMenuItem.isChecked());
        outState.putBoolean("collapse", guideProgressView.isCollapse());
        outState.putInt("KEY_BEST_PERIOD", bestPeriod);
    }

    /**
     * Returns the page the pager currently shows, or null when that page's fragment has not been
     * created.
     */
    public PostsFragment getCurrentFragment() {
        return getFragment(vpTabs.getCurrentItem());
    }

    /**
     * Finds a page by the tag the adapter gives for this pager and position in the child fragment
     * manager; returns null if nothing is there or it is not a PostsFragment.
     */
    public PostsFragment getFragment(int position) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(adapter.getFragmentTag(vpTabs, position));
        return (fragment instanceof PostsFragment) ? (PostsFragment) fragment : null;
    }

    @Override
    public void setCustomSave(boolean customSave) {
        super.setCustomSave(customSave);
        if (adapter == null) return;

        for (int i = 0; i < adapter.getCount(); i++) {
            PostsFragment fragment = getFragment(i);
            if (fragment == null) continue;
            fragment.setCustomSave(customSave);
        }
    }

    /**
     * Removes the entity from every loaded page; pages not created are skipped.
     */
    private void removePost(EntityData entity) {
        for (int i = 0; i < adapter.getCount(); i++) {
            PostsFragment fragment = getFragment(i);
            if (fragment == null) continue;
            fragment.removePost(entity);
        }
    }

    /**
     * Pushes updated post data to every loaded page; pages not created are skipped.
     */
    private void updatePosts(EntityData entityData) {
        for (int i = 0; i < adapter.getCount(); i++) {
            PostsFragment fragment = getFragment(i);
            if (fragment == null) continue;
            fragment.updatePostData(entityData);
        }
    }

    /**
     * Shared by the CUSTOM and COMPANY tabs; each badge is filled only if its view was created.
     * The subscriptions count is shown as is, and the company count is capped in text, so 150
     * shows "99+" while 99 shows "99". A count of zero or less hides the badge.
     */
    private final CountersUpdater.OnUpdateCallback subsCounterUpdateCallback = () -> {
        if (tvCustomBadge != null) {
            int count = Settings.getInstance().getCounters().getNewSubsCount();
            tvCustomBadge.setText(String.valueOf(count));

            tvCustomBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }

        if (tvAdvertBadge != null) {
            int advertBlockCount = Settings.getInstance().getCounters().getNewAdvertBlogsCount();
            if (advertBlockCount > 99) {
                tvAdvertBadge.setText("99+");
            } else {
                tvAdvertBadge.setText(String.valueOf(advertBlockCount));
            }

            tvAdvertBadge.setVisibility(advertBlockCount > 0 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Shows the image badge on the CUSTOM tab while the interests survey flag in Settings is set,
     * and hides it otherwise.
     */
    private final NewRegisteredBadgeUpdater.OnUpdateCallback subsBadgeUpdateCallback = () -> {
        if (ivCustomBadge != null) {
            boolean isRegisteredOnContacts = Settings.getInstance().isInterestsSurveyFinished();

            if (isRegisteredOnContacts) {
                ivCustomBadge.setVisibility(View.VISIBLE);
            } else {
                ivCustomBadge.setVisibility(View.GONE);
            }
        }
    };

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new OnTabSelectedAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Sends the visited posts on every tab change; the result comes back to
            // setVisitedPostsListener.
            VisitedPosts.getInstance().set(requireContext(), true, true, setVisitedPostsListener);
            // Runs before setCurrentItem, so this is still the page being left, and it is told
            // about the tab change.
            final PostsFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onChangeTab();
            }
            vpTabs.setCurrentItem(tab.getPosition());

            if (tab.getTag() instanceof PostTab) {
                ScreensAnalytics.sendPostTabTap((PostTab) tab.getTag());


                PostTab postTab = (PostTab) tab.getTag();

                // One timestamp per selection is used for the page-load event and for loadFeed
                // below; COMPANY sends no page-load event.
                eventTime = System.currentTimeMillis();

                switch (postTab) {
                    case HOT:
                        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.HOT, eventTime, null, requireContext());
                        break;
                    case BEST:
                        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.BEST, eventTime, null, requireContext());
                        break;
                    case FRESH:
                        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.NEW, eventTime, null, requireContext());
                        break;
                    case CUSTOM:
                        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.MY_LENT, eventTime, null, requireContext());
                        break;
                }
            }

            // Sort is offered only on HOT and the period filter only on BEST; hide-visited needs a
            // logged-in user and is hidden on COMPANY.
            if (sortMenuItem != null) {
                sortMenuItem.setVisible(tab.getTag() == PostTab.HOT);
            }

            if (periodMenuItem != null) {
                periodMenuItem.setVisible(tab.getTag() == PostTab.BEST);
            }

            if (viewedMenuItem != null) {
                boolean showVisitedItem = (Settings.getInstance().getUser() != null && tab.getTag() != PostTab.COMPANY);
                viewedMenuItem.setVisible(showVisitedItem);
            }

            // The badge flags are computed before any counter is reset. Opening CUSTOM clears the
            // new-subscriptions count and the survey flag, and opening COMPANY clears the company
            // count. Each reset emits an update, so the badge callbacks hide the cleared badges.
            boolean updateSubsBadge = (tab.getTag() == PostTab.CUSTOM && Settings.getInstance().getCounters().getNewSubsCount() > 0);
            boolean updateNewRegisteredBadge = (tab.getTag() == PostTab.CUSTOM && Settings.getInstance().isInterestsSurveyFinished());
            boolean updateCompanyBadge = (tab.getTag() == PostTab.COMPANY && Settings.getInstance().getCounters().getNewAdvertBlogsCount() > 0);
            DrawerActivity.updateCounters(getContext(), false);
            Settings settings = Settings.getInstance();
            if (updateSubsBadge) {
                settings.getCounters().setNewSubsCount(0);
                CountersUpdater.getInstance().emitUpdate();
            }

            if (updateNewRegisteredBadge) {
                settings.isInterestsSurveyFinished(false);
                NewRegisteredBadgeUpdater.getInstance().emitUpdate();
            }

            if (updateCompanyBadge) {
                settings.getCounters().setNewAdvertBlogsCount(0);
                CountersUpdater.getInstance().emitUpdate();
            }

            // Resets the stored best time and saves all Settings changes made above in one call.
            settings.setBestTime(0);
            settings.save();

            // The new page may not exist yet; the lifecycle callback covers that case. When
            // loadFeed returns true the guide bar collapses. Any exception here is printed and
            // does not stop tab selection.
            try {
                PostsFragment fragment1 = getCurrentFragment();
                if (fragment1 != null && fragment1.loadFeed(eventTime)) {
                    guideProgressView.setState(true, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (flPromoTopBar != null) {
                flPromoTopBar.show();
            }
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));
        }
    };

    /**
     * Result handler for sending visited posts: on success VisitedPosts releases the request, and
     * on error VisitedPosts saves the posts from the request instead of showing an error.
     */
    private final BrilaroCallListener setVisitedPostsListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            VisitedPosts.getInstance().release(request, requireContext());
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            VisitedPosts.getInstance().saveVisitedPosts(request, requireContext());
        }
    };

    /**
     * Returns early when the guide has ended and its bar is already gone, or when progress may not
     * be shown. When isAlwaysShow is false and the bar is not visible, it marks the first show
     * done and fades the bar in from alpha 0 to 1; the progress is then updated, animated if
     * asked.
     */
    private void initGuideProgress(boolean isAlwaysShow, boolean anim) {
        if (GuideManager.isEndProgress() && guideProgressView.getVisibility() == View.GONE) return;
        if (!GuideManager.canShowProgress()) return;
        if (GuideManager.canShowTabTapIndicator()) {
            tabLayout.startAnimation();
        }
        if (!isAlwaysShow && guideProgressView.getVisibility() != View.VISIBLE) {
            Settings.getInstance().getGuideData().setFirstShow(false);
            guideProgressView.setVisibility(View.VISIBLE);
            guideProgressView.setAlpha(0);
            guideProgressView.animate().alphaBy(1).start();
        }
        guideProgressView.updateProgress(anim);
    }

    /**
     * Reloads only the visible page; other pages are left as they are.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final PostsFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.reloadFeed();
            }
        }
    };

    /**
     * Reloads the visible page with the "rating" extra, 0 if missing, as the subscriptions rating;
     * the communities rating and hide flag stay null.
     */
    private final BroadcastReceiver subsRatingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final PostsFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.reloadFeed(true, intent.getIntExtra("rating", 0), null, null);
            }
        }
    };

    /**
     * Same as the subscriptions receiver, but the rating goes in the communities rating argument.
     */
    private final BroadcastReceiver communitiesRatingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final PostsFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.reloadFeed(true, null, intent.getIntExtra("rating", 0), null);
            }
        }
    };
    /**
     * Enables the hide-visited item and sets its check from the "hide" extra, false if missing.
     */
    private final BroadcastReceiver updateHideVisitedItemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewedMenuItem.setEnabled(true);
            viewedMenuItem.setChecked(intent.getBooleanExtra("hide", false));
        }
    };

    /**
     * Forces the guide bar to show, animated per the "anim" extra.
     */
    private final BroadcastReceiver showGuideProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initGuideProgress(false, intent.getBooleanExtra("anim", false));
        }
    };

    /**
     * Ignored once the view is gone. The "page" extra is cast to a PostTab, and the pager is moved
     * to its position on the next frame when that position is not negative; the page listener then
     * moves the tab indicator.
     */
    private final BroadcastReceiver openTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getView() == null) return;
            final Intent data = intent;
            //noinspection ConstantConditions
            final PostTab position = (PostTab) data.getExtras().get("page");
            final int pos = position.getPosition();
            if (pos >= 0) {
                vpTabs.post(() -> vpTabs.setCurrentItem(pos));
            }
        }
    };

    /**
     * Acts only when the "bounds" extra equals the visible page's avatar bounds. It then builds a
     * discovery hint at those bounds and records in Settings whether that hint is on screen.
     */
    private final BroadcastReceiver showAddedPostReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PostsFragment fragment = getCurrentFragment();
            if (fragment == null) return;

            Rect bounds = intent.getParcelableExtra("bounds");
            Rect avatarBounds = fragment.getUserAvatarBounds();

            if (bounds == null || !bounds.equals(avatarBounds)) return;

            FeatureDiscovery showAddedDiscovery = new FeatureDiscovery(getActivity(), bounds, DiscoveryType.ADDED_POST_ITEM, null);
            showAddedDiscovery.setListener(new FeatureDiscovery.DiscoveryListener() {
                @Override
                public void onShow(DiscoveryType type) {
                    Settings.getInstance().getShowDiscoveryInfo().setShownNowAddedPostDiscovery(true);
                    // Collapses the guide bar when the hint appears, unless it is already
                    // collapsed.
                    if (!guideProgressView.isCollapse()) {
                        guideProgressView.setState(true, true);
                    }
                }

                @Override
                public void onHide(DiscoveryType type, boolean isByUser) {
                    Settings.getInstance().getShowDiscoveryInfo().setShownNowAddedPostDiscovery(false);
                }

                @Override
                public void onTargetClick(DiscoveryType type) {

                }
            });

            // If the write-post hint is still on screen, the new hint is queued to follow it;
            // otherwise it shows at once.
            if (writePostDiscoveryHolder.isShowing()) {
                writePostDiscoveryHolder.setNextDiscovery(showAddedDiscovery);
            } else {
                showAddedDiscovery.show(true);
            }
        }
    };

    /**
     * Records the motivation tap only while the write-post hint is on screen, then always opens
     * the post editor and sends the create-post click event.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (writePostDiscoveryHolder.isShowing()) {
                ScreensAnalytics.motivatePostTap();
            }

            AppUtils.openWritePost(getActivity());
            YandexEventHelperKt.sendCreatePostClickEvent(AppUtils.getUserId(), requireContext());
        }
    };
}
