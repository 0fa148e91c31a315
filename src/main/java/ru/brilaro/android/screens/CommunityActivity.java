/*
 * Shows one community's page: a header with poster, logo, counts and subscribe/more buttons, and a
 * ViewPager of post tabs below it. onCreate takes the Community from the intent or saved state,
 * builds the tabs and requests the full community from the server. On success the listener
 * replaces the community, sets loaded and calls init, which binds the header and creates the tabs
 * adapter. Subscribe and ignore taps change local state at once and send the server call after a
 * debounce. Local broadcasts are received only between onStart and onStop, and the logo's
 * shared-element transition name is cleared whenever the logo is not fully visible.
 */
package ru.brilaro.android.screens;

import app.analytics.FeedType;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Scene;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CommunityTabsAdapter;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.IgnoreFromScreenType;
import ru.brilaro.android.clickhouse.SettingType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.data.ErrorItem;
import ru.brilaro.android.decorations.ErrorView;
import ru.brilaro.android.dialogs.PopupTextFactory;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.model.tabs.CommunityPostsTab;
import ru.brilaro.android.screens.writepost.WritePostActivity;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.RateAppListener;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.OnTabSelectedAdapter;

public class CommunityActivity extends DrawerActivity {
    /**
     * Debounce delay in milliseconds for the subscribe and ignore calls. Each tap restarts the
     * timer, so only the state left after 500 ms without taps is sent.
     */
    private static final int ACTION_DELAY = 500;
    /**
     * Used as the shared-element name both for the caller's view in show(Activity, Community,
     * View) and for ivLogo here. Setting the logo's name to "" drops it from the transition.
     */
    private static final String TRANSITION_NAME_LOGO = "logo";

    /**
     * In dp; setHeader converts it to pixels in titleVisibleHeight for the logo-visibility
     * calculation.
     */
    private static final int TITLE_VISIBLE_HEIGHT = 50;

    /**
     * Request code for SearchSettingsActivity, matched in onActivityResult.
     */
    private static final int REQ_SEARCH_SETTINGS = 0;

    /**
     * Pixel value; it is set only in the phone branch of setHeader.
     */
    private int titleVisibleHeight;
    private PopupWindow popupWindow;

    public CommunityActivity() {
        super(R.layout.activity_community);
    }

    private ErrorView errorView;
    private CoordinatorLayout content;
    private ImageView ivPoster;
    private ImageView ivLogo;
    private View ivBan;
    private TextView tvCommunityName;
    private TextView tvPostsCount;
    private TextView tvUsersCount;
    private FrameLayout btnSubscribe;
    private TextView tvSubscribe;
    private FrameLayout btnMore;
    private ImageView ivMore;
    private View btnCommunityInfo;
    private View vActions;
    private FrameLayout btnWritePost;
    private TextView tvWritePost;
    private TextView labelNsfw;

    /**
     * Starts as the Serializable from the intent or saved state, which may carry only a link name.
     * It is replaced by the server copy in onSuccess. The listeners dereference it without null
     * checks.
     */
    private Community community;

    /**
     * Set to true in onSuccess before init runs, so init enables the action buttons. It is saved
     * and restored under the key "load".
     */
    private boolean loaded = false;
    /**
     * Subscription state before the first tap of a debounce burst. Null means no burst is pending;
     * sendSubscribeRequest resets it.
     */
    private Boolean oldIsSubs = null;
    /**
     * Same role as oldIsSubs, for the ignore toggle.
     */
    private Boolean oldIsIgnore = null;
    /**
     * Separate handlers keep the subscribe and ignore debounces apart.
     * removeCallbacksAndMessages(null) on one clears only its own queue.
     */
    private final Handler subsHandler = new Handler();
    private final Handler ignoreHandler = new Handler();

    private TabLayout tabLayout = null;
    private ViewPager vpTabs = null;
    private CommunityTabsAdapter adapter = null;

    /**
     * Null until onCreateOptionsMenu runs, so every user of it checks for null or runs after the
     * menu exists.
     */
    private MenuItem viewedMenuItem = null;

    /**
     * Restored from the "enabled" key and applied to the menu item by the runnable posted in
     * onCreateOptionsMenu.
     */
    private boolean viewedMenuItemEnabled = false;

    /**
     * Restored from the "hide" key and applied the same way as viewedMenuItemEnabled.
     */
    private boolean viewedMenuItemChecked = false;

    /**
     * Binds the current community to the header and installs a new tabs adapter. Only onSuccess
     * calls it, so tab fragments do not exist until the server answers, and getCurrentFragment
     * returns null before then.
     */
    private void init(Community community, boolean reload) {
        MediaUtils.load(ImageRequest.create(ivPoster, community.getBgImageUrl())
                .animated(true).build());

        MediaUtils.load(ImageRequest.create(ivLogo, community.getAvatarUrl())
                .placeholderRes(R.drawable.ic_user_32dp).build());

        // The name and counts are written only when present. For example, getStories() of -1
        // leaves tvPostsCount showing its earlier text.
        if (!TextUtils.isEmpty(community.getName()))
            tvCommunityName.setText(community.getName());

        if (community.getStories() >= 0)
            tvPostsCount.setText(String.valueOf(community.getStories()));

        if (community.getSubscribers() >= 0)
            tvUsersCount.setText(String.valueOf(community.getSubscribers()));

        // The subscribe/more row is shown only when Settings has a signed-in user.
        vActions.setVisibility(Settings.getInstance().getUser() != null
                ? View.VISIBLE : View.GONE);

        btnSubscribe.setOnClickListener(subsClickListener);
        btnMore.setOnClickListener(moreClickListener);
        updateSubscribeView();

        // A locked community shows the ban icon (its click opens showBanInfo) and keeps writing
        // disabled.
        boolean locked = community.isLocked();
        ivBan.setVisibility(locked ? View.VISIBLE : View.GONE);

        // Until loaded, the buttons are disabled, and subscribe and more are dimmed to half alpha.
        btnWritePost.setEnabled(!locked && loaded);
        tvWritePost.setEnabled(!locked && loaded);
        btnSubscribe.setEnabled(loaded);
        btnSubscribe.setAlpha(loaded ? 1f : 0.5f);
        tvSubscribe.setEnabled(loaded);
        btnMore.setEnabled(loaded);
        btnMore.setAlpha(loaded ? 1f : 0.5f);
        ivMore.setEnabled(loaded);

        if (community.isNsfw()) {
            labelNsfw.setVisibility(View.VISIBLE);
        } else {
            labelNsfw.setVisibility(View.GONE);
        }

        // A fresh adapter is built on every init call, so tab fragments are always created for the
        // community object passed in.
        adapter = new CommunityTabsAdapter(getSupportFragmentManager(), community);
        vpTabs.setAdapter(adapter);
    }

    /**
     * Handles the getCommunity response. onCreate calls register() before the request is sent.
     */
    private BrilaroCallListener getCommunityListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            // A 404 shows the not-found error view and hides the write button; any other error
            // goes to the base listener's handling.
            if (result.getError().getMessageCode() == 404) {
                errorView.setError(ErrorItem.Companion.getNotFoundError());
                errorView.setVisibility(View.VISIBLE);
                btnWritePost.setVisibility(View.GONE);
            } else
                super.onError(result);
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);

            // Read before community is replaced, because afterwards the field holds the server
            // copy.
            boolean startedFromPush = community.isLinkOnly();
            community = result.getData(Community.class);
            loaded = true;
            init(community, true);

            // When the activity opened from a link-only community, it transitions to a Scene of
            // the content view so the newly bound layout is animated in.
            if (startedFromPush) {
                Scene bodyScene = new Scene(findViewById(R.id.content));
                getActivity().getContentTransitionManager().transitionTo(bodyScene);
            }
        }
    };

    /**
     * Reports the pre-toggle state to analytics, flips the local flag and label at once, and
     * schedules the server call after ACTION_DELAY.
     */
    private final View.OnClickListener subsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ScreensAnalytics.subscribeTapCommunity(community.isSubscribed());

            // Records the state only on the first tap of a burst. Example: subscribed is true and
            // the user taps twice within 500 ms, so oldIsSubs is true and the final state is true;
            // no request is sent.
            if (oldIsSubs == null)
                oldIsSubs = community.isSubscribed();

            community.setSubscribed(!community.isSubscribed());
            updateSubscribeView();

            subsHandler.removeCallbacksAndMessages(null);

            subsHandler.postDelayed(() -> sendSubscribeRequest(), ACTION_DELAY);
        }

        // Runs after the debounce and sends ADD or REMOVE only when the final state differs from
        // the burst start. It then clears oldIsSubs so the next tap starts a new burst.
        private void sendSubscribeRequest() {
            if (oldIsSubs == null || oldIsSubs != community.isSubscribed()) {
                BrilaroServerApi.setCommunitySubscriptionWithEvent(
                        AppUtils.getUserId(),
                        community.getLinkName(),
                        community.getId(),
                        community.isSubscribed() ? Action.ADD : Action.REMOVE,
                        new RateAppListener());
            }
            oldIsSubs = null;
        }
    };

    /**
     * Builds a popup themed with the app's overflow-menu style, anchored to btnMore at the end
     * edge. The ignore item's check mark mirrors community.isIgnored().
     */
    private final View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(CommunityActivity.this,
                    AppUtils.resolveAttrResourceId(CommunityActivity.this, R.attr.actionOverflowMenuStyle)),
                    btnMore, Gravity.END);

            popup.getMenuInflater().inflate(R.menu.community_more_menu, popup.getMenu());

            final MenuItem item = popup.getMenu().findItem(R.id.menu_ignore);

            item.setChecked(community.isIgnored());

            popup.setOnMenuItemClickListener(selectedItem -> onIgnoreMenuItemSelected(item, selectedItem));

            popup.show();
        }

        // Toggles ignore only when the ignore item is chosen. It returns true for every item, so
        // the click is always consumed.
        private boolean onIgnoreMenuItemSelected(MenuItem item, MenuItem selectedItem) {
            if (selectedItem == item) {
                // The pre-toggle state is kept only for the first tap of a burst, as with
                // oldIsSubs.
                if (oldIsIgnore == null)
                    oldIsIgnore = community.isIgnored();

                community.setIgnored(!community.isIgnored());

                ignoreHandler.removeCallbacksAndMessages(null);
                ignoreHandler.postDelayed(() -> sendIgnoreRequest(), ACTION_DELAY);

                // Refreshes the check mark after the flip so the open menu shows the new state.
                item.setChecked(community.isIgnored());
            }
            return true;
        }

        // The analytics event is sent only when the final state differs from the burst start.
        // setCommunityIgnore below runs on every debounce with the current state, and oldIsIgnore
        // is then cleared.
        private void sendIgnoreRequest() {
            if (oldIsIgnore == null || oldIsIgnore != community.isIgnored()) {
                int userId = AppUtils.getUserId();
                // The event takes an empty tag list and a single-element list with this
                // community's id, copied into an ArrayList.
                ArrayList<Integer> intTags = new ArrayList<>();
                List<Integer> communityIds = Arrays.asList(community.getId());

                YandexEventHelperKt.sendAddToIgnoreEvent(
                        userId, intTags, null, "",
                        new ArrayList<>(communityIds),
                        CommunityActivity.this,
                        IgnoreFromScreenType.COMMUNITY_INFO.getType(), "");
            }

            BrilaroServerApi.setCommunityIgnore(
                    AppUtils.getUserId(),
                    community.getLinkName(),
                    community.isIgnored() ? Action.ADD : Action.REMOVE,
                    new RateAppListener());
            oldIsIgnore = null;
        }
    };

    /**
     * Opens the post writer for this community and logs the click. The button is enabled only when
     * loaded and the community is not locked.
     */
    private final View.OnClickListener writePostClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WritePostActivity.writeToCommunity(CommunityActivity.this, community);
            YandexEventHelperKt.sendCreatePostClickEvent(AppUtils.getUserId(), CommunityActivity.this);
        }
    };

    /**
     * Shows the unsubscribe text while subscribed, otherwise the subscribe action text.
     */
    private void updateSubscribeView() {
        tvSubscribe.setText(getString(community.isSubscribed()
                ? R.string.community_unsubscribe
                : R.string.action_community_subscribe));
    }

    /**
     * On tablets only a fixed screen title is set. On phones the collapsing toolbar's fonts and
     * colours are configured, and an offset listener drives the title and the logo transition
     * name.
     */
    private void setHeader() {
        if (getResources().getBoolean(R.bool.isTablet)) {
            setTitle(R.string.screen_community_title);
        } else {
            AppBarLayout appBar = findViewById(R.id.appBarLayout);
            CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsingToolbar);

            collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.ab_normal));
            collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.ab_normal));
            collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(this, R.font.roboto_medium));
            collapsingToolbar.setExpandedTitleTypeface(ResourcesCompat.getFont(this, R.font.roboto_medium));
            titleVisibleHeight = ViewUtils.dpToPx(this, TITLE_VISIBLE_HEIGHT);

            appBar.setExpanded(true);

            // The listener keeps its own state: titleShown starts true and scrollRange is computed
            // lazily.
            appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                boolean titleShown = true;
                int scrollRange = -1;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // scrollRange is read once, on the first negative offset, so it stays -1 until
                    // the bar starts to collapse.
                    if (scrollRange == -1)
                        if (verticalOffset < 0)
                            scrollRange = appBarLayout.getTotalScrollRange();

                    // A fully collapsed bar gives scrollRange + verticalOffset == 0 (e.g. 400 +
                    // -400), and then the name is shown. Any other offset blanks the title once to
                    // " ", guarded by titleShown.
                    if (scrollRange + verticalOffset == 0) {
                        collapsingToolbar.setTitle(community.getName());
                        titleShown = true;
                    } else if (titleShown) {
                        collapsingToolbar.setTitle(" ");
                        titleShown = false;
                    }
                    // Grows as the bar collapses, because verticalOffset becomes more negative.
                    // Example: toolbar 56, margin 12, titleVisibleHeight 150, app bar 600 and
                    // offset -382 give 56+12+150-600+382 = 0, so the logo counts as hidden.
                    int visibleTitleBottom = (int) (getToolbar().getHeight() + getResources().getDimension(R.dimen.margin_base_1_5) + titleVisibleHeight - appBarLayout.getHeight() - verticalOffset);
                    if (visibleTitleBottom >= 0) {
                        // Logo is scrolled under the toolbar: keep it out of the shared element transition
                        if (!TextUtils.isEmpty(ViewCompat.getTransitionName(ivLogo)))
                            ViewCompat.setTransitionName(ivLogo, "");
                    } else {
                        // Puts the name back once the logo area is visible again; it checks first
                        // so the name is not reset on every offset event.
                        if (TextUtils.isEmpty(ViewCompat.getTransitionName(ivLogo)))
                            ViewCompat.setTransitionName(ivLogo, TRANSITION_NAME_LOGO);
                    }
                }
            });
        }
    }

    /**
     * Order matters: the header is set up first, and the community must be read before analytics
     * and the request use its link name. init later fills the views and the pager from the
     * callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeader();

        content = findViewById(R.id.content);
        ivPoster = findViewById(R.id.iv_poster);

        ivLogo = findViewById(R.id.iv_logo);
        ivBan = findViewById(R.id.iv_ban);
        tvCommunityName = findViewById(R.id.tv_community_name);
        tvPostsCount = findViewById(R.id.tv_posts_count);
        tvUsersCount = findViewById(R.id.tv_users_count);

        btnSubscribe = findViewById(R.id.btn_subscribe);
        tvSubscribe = findViewById(R.id.tv_subscribe);
        btnMore = findViewById(R.id.btn_more);
        ivMore = findViewById(R.id.iv_more);
        btnCommunityInfo = findViewById(R.id.btn_community_info);
        vActions = findViewById(R.id.v_actions);

        btnWritePost = findViewById(R.id.btn_write_post);
        tvWritePost = findViewById(R.id.tv_write_post);
        errorView = findViewById(R.id.errorView);
        // Back on the error view closes the screen; the callback returns a value, here null.
        errorView.setOnBackClickListener(() -> {
            finish();
            return null;
        });
        labelNsfw = findViewById(R.id.tv_nsfw);

        // Restores loaded from the "load" key, falling back to the current field.
        loaded = savedInstanceState != null ? savedInstanceState.getBoolean("load", loaded) : loaded;

        btnWritePost.setOnClickListener(writePostClickListener);
        ivBan.setOnClickListener(v -> showBanInfo());

        // Taken from the intent on first creation and from saved state after recreation, under the
        // same "community" key.
        community = (Community) (savedInstanceState == null ? getIntent().getSerializableExtra("community")
                : savedInstanceState.getSerializable("community"));

        AnalyticsUtilsKt.setEntityId(this, community.getLinkName());
        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.COMMUNITY, this);

        // Gives the logo the same transition name the launching screen used for its shared view.
        ViewCompat.setTransitionName(ivLogo, TRANSITION_NAME_LOGO);

        // The listener is registered before the call so its callbacks are delivered.
        getCommunityListener.register();
        BrilaroApi.getCommunity(AppUtils.getUserId(), community.getLinkName(), getCommunityListener);

        // Opens the info screen with the current community, possibly the server copy by now; a
        // null community is ignored.
        btnCommunityInfo.setOnClickListener(v -> {
            if(community == null)
                return;

            Intent intent = new Intent(this, CommunityInfoActivity.class);
            intent.putExtra("community", community);
            startActivity(intent);
        });

        tabLayout = findViewById(R.id.tabs);
        vpTabs = findViewById(R.id.vp_tabs);

        // The activity finishes when started without the extra, or when the community read from it
        // is null.
        if (!getIntent().hasExtra("community")) {
            finish();
            return;
        }
        if (savedInstanceState == null)
            community = (Community) getIntent().getSerializableExtra("community");
        if (community == null) {
            finish();
            return;
        }

        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        AppUtils.isTablet(this);
        // Fixed mode gives every tab an equal share of the width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Page swipes update the selected tab, and tabSelectedListener moves the pager on tab
        // taps, keeping the two in sync.
        vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Restores the hide-viewed menu state, defaulting to enabled and unchecked.
        if (savedInstanceState != null) {
            viewedMenuItemEnabled = savedInstanceState.getBoolean("enabled", true);
            viewedMenuItemChecked = savedInstanceState.getBoolean("hide", false);
        }

        // Adds one tab per CommunityPostsTab value in enum order, tagged with that value; only HOT
        // is selected at first. The label is inflated against tabLayout for its layout params but
        // not attached to it.
        for (CommunityPostsTab tab : CommunityPostsTab.values()) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setTag(tab);

            TextView tabView = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.tab_layout, tabLayout, false);
            tabView.setText(tab.getTitleResId());
            tabView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tabItem.setCustomView(tabView);

            boolean selectedTab = tab == CommunityPostsTab.HOT;

            tabLayout.addTab(tabItem, selectedTab);
        }
    }

    /**
     * Inflates the posts and feed menus into one menu and hides the filter item. The viewed item
     * is visible only to a signed-in user and stays disabled until the posted runnable applies the
     * saved enabled/checked values.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_posts, menu);
        getMenuInflater().inflate(R.menu.menu_feed, menu);

        MenuItem search = menu.findItem(R.id.menu_filter);
        search.setVisible(false);

        viewedMenuItem = menu.findItem(R.id.menu_viewed);
        viewedMenuItem.setVisible(Settings.getInstance().getUser() != null);
        viewedMenuItem.setEnabled(false);

        vpTabs.post(() -> {
            viewedMenuItem.setEnabled(viewedMenuItemEnabled);
            viewedMenuItem.setChecked(viewedMenuItemChecked);
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like back. Refresh reloads the current tab's feed. Search opens search
        // settings with a Search(1, "") scoped to this community, and the result returns through
        // onActivityResult.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_reupdate:
                PostsFragment currentFragment = getCurrentFragment();
                if (currentFragment != null)
                    currentFragment.reloadFeed();
                return true;
            case R.id.menu_search:
                Search search = new Search(1, "");
                search.setCommunity(community.getLinkName());
                YandexEventHelperKt.sendClickEvent(null, null, AppUtils.getUserId(), this, ClickType.Search);
                SearchSettingsActivity.show(this, REQ_SEARCH_SETTINGS, search);
                return true;
            case R.id.menu_viewed:
                // The check is flipped first, so the two label strings below are chosen from the
                // new state and always swap with each other.
                viewedMenuItem.setChecked(!viewedMenuItem.isChecked());
                String screenOldValue = viewedMenuItem.isChecked()
                        ? "\u043f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c"
                        : "\u0441\u043a\u0440\u044b\u0432\u0430\u0442\u044c";
                String screenNewValue = viewedMenuItem.isChecked()
                        ? "\u0441\u043a\u0440\u044b\u0432\u0430\u0442\u044c"
                        : "\u043f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c";
                // Here isHideVisited is passed the new checked value, and save() then persists the
                // settings.
                Settings.getInstance().isHideVisited(viewedMenuItem.isChecked());
                Settings.getInstance().save();
                YandexEventHelperKt
                        .sendUserSettingsChangeEvent(SettingType.ViewedPosts,
                                screenOldValue, screenNewValue,
                                AppUtils.getUserId(), this);

                PostsFragment fragment = getCurrentFragment();
                // Reloads the current tab with the new hide-viewed flag as the last argument.
                if (fragment != null)
                    fragment.reloadFeed(true, null, null, viewedMenuItem.isChecked());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null before init has installed an adapter, or before the pager is found.
     */
    public PostsFragment getCurrentFragment() {
        if (vpTabs == null)
            return null;

        if (adapter == null)
            return null;

        return getFragment(vpTabs.getCurrentItem());
    }

    /**
     * Looks the fragment up by the adapter's tag for the given page. It is null when that page's
     * fragment has not been created, and it needs a non-null adapter, which its callers check.
     */
    public PostsFragment getFragment(int index) {
        String tag = adapter.getFragmentTag(vpTabs, index);

        return (PostsFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; cancelled screens are ignored.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQ_SEARCH_SETTINGS:
                // The returned search is scoped to this community again before SearchActivity
                // opens with -1.
                Search search = (Search) data.getSerializableExtra("search");
                search.setCommunity(community.getLinkName());
                SearchActivity.show(this, search, -1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The current tab gets the first chance to consume back.
        PostsFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.onBackPressed())
            return;

        Rect rect = new Rect();
        ivLogo.getGlobalVisibleRect(rect);
        // The logo leaves the return transition when it is clipped or sits above the toolbar
        // bottom. Example: logo height 96 with a visible rect height of 40 clears the name.
        if (rect.height() != ivLogo.getHeight() || rect.bottom < getToolbar().getBottom()) {
            ViewCompat.setTransitionName(ivLogo, "");
        }
        // Finishes after the shared-element return transition instead of at once.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onCommentsUpdate(EntityData[] entities) {

    }

    @Override
    public void onCommentsRemoved(EntityData[] entities) {

    }

    /**
     * Each updated entity is passed to every tab fragment that exists.
     */
    @Override
    public void onPostsUpdate(EntityData[] entities) {
        for (EntityData p : entities)
            updatePosts(p);
    }

    /**
     * Each removed entity is removed from every tab fragment that exists.
     */
    @Override
    public void onPostRemoved(EntityData[] entities) {
        for (EntityData p : entities)
            removePost(p);
    }

    /**
     * Loops over all adapter pages and skips pages whose fragment has not been created.
     */
    private void updatePosts(EntityData p) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                PostsFragment fragment = getFragment(i);
                if (fragment != null)
                    fragment.updatePostData(p);
            }
        }
    }

    private void removePost(EntityData p) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                PostsFragment fragment = getFragment(i);
                if (fragment != null)
                    fragment.removePost(p);
            }
        }
    }

    /**
     * Sets the analytics entity and screen again on every resume, so they point back here after
     * returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtilsKt.setEntityId(this, community.getLinkName());
        AnalyticsUtilsKt.setScreen(this, FeedType.COMMUNITY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The community and loaded flag are always saved; the menu state is saved only once the
        // menu exists.
        super.onSaveInstanceState(outState);

        outState.putSerializable("community", community);
        outState.putBoolean("load", loaded);

        if (viewedMenuItem == null)
            return;

        outState.putBoolean("enabled", viewedMenuItem.isEnabled());
        outState.putBoolean("hide", viewedMenuItem.isChecked());
    }

    /**
     * Starts the screen from a name only: the Community gets an empty first argument, and onCreate
     * fetches the full data by link name.
     */
    public static void show(Context context, String communityName) {
        Intent intent = new Intent(context, CommunityActivity.class);
        Community community = new Community("", communityName);
        intent.putExtra("community", community);
        context.startActivity(intent);
    }

    /**
     * With a logo view, launches with a scene transition that shares the logo under
     * TRANSITION_NAME_LOGO; without one, it starts normally.
     */
    public static void show(Activity context, Community community, View logo) {
        Intent intent = new Intent(context, CommunityActivity.class);
        intent.putExtra("community", community);
        if (logo == null) {
            context.startActivity(intent);
        } else {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, logo, TRANSITION_NAME_LOGO);
            ContextCompat.startActivity(context, intent, options.toBundle());
        }
    }

    /**
     * Selecting a tab moves the pager; reselecting the current tab broadcasts a scroll-to-start
     * action.
     */
    private OnTabSelectedAdapter tabSelectedListener = new OnTabSelectedAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            vpTabs.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            LocalBroadcastManager.getInstance(CommunityActivity.this)
                    .sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));
        }
    };

    /**
     * Reloads only the currently shown tab when an update broadcast arrives.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PostsFragment fragment = getCurrentFragment();
            if (fragment != null)
                fragment.reloadFeed();
        }
    };

    /**
     * Receivers registered here are removed in onStop, so broadcasts are handled only while the
     * screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                        updateReceiver,
                        new IntentFilter("ru.brilaro.android.screens.PostsPagerFragment.ACTION_UPDATE"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                        updateHideVisitedItemReceiver,
                        new IntentFilter("ru.brilaro.android.screens.PostsActivity.ACTION_UPDATE_HIDE_VISITED_ITEM"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateHideVisitedItemReceiver);
    }

    /**
     * Enables the viewed item and sets its check from the "hide" extra, default false. It does
     * nothing before the menu exists.
     */
    private BroadcastReceiver updateHideVisitedItemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (viewedMenuItem == null)
                return;

            viewedMenuItem.setEnabled(true);
            viewedMenuItem.setChecked(intent.getBooleanExtra("hide", false));
        }
    };

    /**
     * Formats the community's lock message into the ban text and shows it in a popup below the
     * community name, kept in popupWindow.
     */
    private void showBanInfo() {
        String text = getString(R.string.community_ban_msg, community.getLockMessage());
        popupWindow = PopupTextFactory.INSTANCE.createPopup(content, text, tvCommunityName);
        popupWindow.showAsDropDown(tvCommunityName);
    }
}
