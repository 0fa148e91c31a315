/*
 * Shows a tabbed settings screen: one tab per UserSettingsTab value, bound to a ViewPager fed by
 * SettingsAdapter, with pull-to-refresh reloading the current user's settings.
 * PasswordApi.getSettings delivers an AppSettings object to getSettingsListener, which stores it
 * in appSettings. Child pages read it through getUserSettings and getNotificationSettings, and
 * setData tells them to redraw by sending local broadcasts. The public setters send a change with
 * one of two listeners: setUserSettingsListener merges the returned UserSettings in place, while
 * setAndUpdateSettingsListener reloads everything on success. Load errors reach registered
 * ServerErrorListener objects, and an action that arrives before the view exists waits in
 * actionName until onViewCreated.
 */
package ru.brilaro.android.fragments.toolbar;

import app.analytics.FeedType;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briletec.server.data.ApiResult;
import com.briletec.server.ApiRequest;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.SettingsAdapter;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.ActionHandler;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.SocialData;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.notification.NotificationSettings;
import ru.brilaro.android.model.notification.NotificationSettingsPayload;
import ru.brilaro.android.model.tabs.UserSettingsTab;
import ru.brilaro.android.model.user.AppSettings;
import ru.brilaro.android.model.user.UserSettings;
import ru.brilaro.android.server.ErrorType;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroStatusCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.PasswordApi;
import ru.brilaro.android.server.ServerError;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.OnTabSelectedAdapter;

public class SettingsFragment extends ToolbarFragment implements ActionHandler, IBackPressed {

    /**
     * Request codes handled in onActivityResult; a result for any of them may carry a serialized
     * "userSettings" extra, which replaces the stored user settings when present.
     */
    public static final int REQ_CHANGE_EMAIL = 1;
    public static final int REQ_CHANGE_PHONE = 3;
    public static final int REQ_CHANGE_NICKNAME = 4;

    /**
     * Action strings checked in handleAction: the notification one matches anywhere inside the
     * action, while the security one matches only on exact equality and opens the PROFILE tab.
     */
    public static final String SCREEN_SECURITY_LINK = "security";
    public static final String SCREEN_NOTIFICATION_LINK = "notifications";

    /**
     * Only a menuId equal to this position makes selectTabFromParams ask the notifications page to
     * scroll.
     */
    private static final int NOTIFICATIONS_TAB = 2;

    private SettingsAdapter adapter = null;   //адаптер - источник вкладок (страниц) и их названий
    private TabLayout tabLayout;    //хранит в себе заголовки вкладок
    private SwipeRefreshLayout srlSettings;
    private ViewPager vpTabs;
    /**
     * Overlay that showProgress fades in over the pages while a request runs and removes once the
     * fade-out ends.
     */
    private View vDisabled;

    private String actionName = null;   //пришедшее событие на которое нужно отреагировать

    /**
     * Last settings received from the server or restored from saved state; null until the first
     * load, and serialized in onSaveInstanceState.
     */
    private AppSettings appSettings;

    /**
     * Receivers of the empty-state text and image code sent by setEmptyData; cleared in
     * onDestroyView, so pages must register again after the view is recreated.
     */
    private List<ServerErrorListener> serverErrorListenerList = new ArrayList<>();

    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }

    /**
     * The tab position indexes UserSettingsTab.values(), so tabs must stay in enum order as built
     * in onActivityCreated; analytics are sent only for a logged-in user.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new OnTabSelectedAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (Settings.getInstance().getUser() != null) {
                ScreensAnalytics.sendSettingsTabTap(UserSettingsTab.values()[tab.getPosition()]);
            }

            vpTabs.setCurrentItem(tab.getPosition());
        }
    };

    /**
     * Without a user, refreshSettings would read getUser().getId(), so the spinner is simply
     * stopped instead.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (Settings.getInstance().getUser() != null) {
                refreshSettings();
            } else {
                srlSettings.setRefreshing(false);
            }
        }
    };

    /**
     * Always reports the press as consumed; any navigation is left to onBackClick.
     */
    @Override
    public boolean onBackPressed() {
        onBackClick();
        return true;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        tabLayout = view.findViewById(R.id.tab_layout);
        srlSettings = view.findViewById(R.id.srl_settings);
        vpTabs = view.findViewById(R.id.vp_tabs);
        vDisabled = view.findViewById(R.id.v_disabled);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.USER_SETTINGS, requireContext());
        setTitle(R.string.title_settings);

        // The three request listeners are registered here, before refreshSettings below can send
        // the first request.
        getSettingsListener.register();
        setUserSettingsListener.register();
        setAndUpdateSettingsListener.register();

        // Tabs are fixed only on a tablet whose resources set is_xlarge; otherwise they scroll.
        tabLayout.setTabMode(AppUtils.isTablet(activity) && getResources().getBoolean(R.bool.is_xlarge) ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        UserSettingsTab[] userSettingsTabs = UserSettingsTab.values();
        for (UserSettingsTab userSettingsTab : userSettingsTabs) {
            TabLayout.Tab tab = tabLayout.newTab();

            TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_d, tabLayout, false); //собираем кастомный лэйаут таба
            view.setText(userSettingsTab.getTitleResId()); //выставляем в него типичное название таба
            tab.setCustomView(view); //передаем этот лэйаут табу

            //добавляем таб в лэйаут
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        tabLayout.setTabMode(AppUtils.isTablet(activity) && getResources().getBoolean(R.bool.is_xlarge) ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        srlSettings.setColorSchemeResources(R.color.azure);
        srlSettings.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(activity, R.attr.regularColorHeaderViewSettings));
        srlSettings.setOnRefreshListener(refreshListener);

        // Keeps the highlighted tab in step with swipes; tabSelectedListener covers the opposite
        // direction, from tap to page.
        vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        adapter = new SettingsAdapter(getChildFragmentManager());
        vpTabs.setAdapter(adapter);

        // If a refresh was running when state was saved, the overlay comes back at full opacity at
        // once and the spinner restarts through a post on the view.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("progress")) {
                vDisabled.setVisibility(View.VISIBLE);
                vDisabled.setAlpha(1);
                srlSettings.post(() -> srlSettings.setRefreshing(true));
            }

            // Restored before the reload below so pages can read the earlier values while it runs.
            appSettings = (AppSettings) savedInstanceState.getSerializable("appSettings");
        }

        if (Settings.getInstance().getUser() != null) {
            refreshSettings();
        }

        // Only on first creation; onResume also calls selectTabFromParams, and that method removes
        // its argument on first use.
        if (savedInstanceState == null) {
            selectTabFromParams();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK are applied. For example, REQ_CHANGE_PHONE (3) with a
        // "userSettings" extra replaces the user settings and broadcasts an update, while request
        // 42 copies the "aboutUser" text into the current user settings.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_CHANGE_NICKNAME:
            case REQ_CHANGE_PHONE:
            case REQ_CHANGE_EMAIL:
                UserSettings userSettings = (UserSettings) data.getSerializableExtra("userSettings");
                if (userSettings != null) {
                    appSettings.setUserSettings(userSettings);
                    setData();
                }
                break;
            case 42:
                appSettings.getUserSettings().setAbout(data.getStringExtra("aboutUser"));
                setData();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("appSettings", appSettings);
        // Saves false when isCustomSave() is true or the view is gone; otherwise it saves whether
        // the spinner is running.
        outState.putBoolean("progress", !isCustomSave() && srlSettings != null && srlSettings.isRefreshing());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs an action that handleAction stored because it arrived before the view existed.
        if (actionName != null) {
            handleAction(actionName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        serverErrorListenerList.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tabs are visible for a logged-in user or when the common settings mark the profile as
        // removed, and hidden otherwise.
        tabLayout.setVisibility(Settings.getInstance().getUser() != null || Settings.getInstance().getCommonSettings().isProfileRemoved() ? View.VISIBLE : View.GONE);

        selectTabFromParams();
    }

    private void selectTabFromParams() {
        if (getArguments() == null || !getArguments().containsKey("fragmentParams")) {
            return;
        }

        Bundle fragmentParams = getArguments().getBundle("fragmentParams");
        // Removed before any check, so a later onResume never applies the same parameters again,
        // even when they fail the checks below.
        getArguments().remove("fragmentParams");

        // Skipped when the adapter's page count differs from the number of tabs, so a menuId never
        // selects a tab without a page.
        if (adapter.getCount() != UserSettingsTab.values().length) {
            return;
        }

        if (fragmentParams == null) {
            return;
        }

        // A missing "menuId" reads as -1 and, like any other value outside the tab range, is
        // ignored. For example, menuId 2 selects the third tab.
        int menuId = fragmentParams.getInt("menuId", -1);

        if (menuId < 0 || menuId >= UserSettingsTab.values().length) {
            return;
        }


        TabLayout.Tab tab = tabLayout.getTabAt(menuId);

        if (tab != null) {
            tab.select();


            scrollNotificationsScreenIfNeeded(fragmentParams, menuId);
        }
    }

    private void scrollNotificationsScreenIfNeeded(Bundle fragmentParams, int menuId) {
        if (menuId != NOTIFICATIONS_TAB) {
            return;
        }
        // Nothing is sent when the scroll key is null or empty, or when the fragment has no
        // context.
        String scrollToParamKey = fragmentParams.getString("key_notification_settings_scroll_to");
        Context ctx = getContext();
        if (ctx == null || TextUtils.isEmpty(scrollToParamKey)) {
            return;
        }
        //отправляем запрос на прокрутку с задержкой в секунду
        Intent scrollIntent = new Intent("ru.brilaro.android.fragments.settings.SettingsNotificationFragment.ACTION_SCROLL_TO");
        scrollIntent.putExtra("key_notification_settings_scroll_to", scrollToParamKey);
        // The Handler is created without an explicit looper, so it uses the looper of the calling
        // thread; the Intent and context are captured by the delayed task.
        new Handler().postDelayed(() -> LocalBroadcastManager.getInstance(ctx).sendBroadcast(scrollIntent), 1000);
    }

    /**
     * Handles the full settings load: it shows progress on start and, on success, stores the
     * result and notifies the pages.
     */
    private BrilaroStatusCallListener getSettingsListener = new BrilaroStatusCallListener(this, false) {

        @Override
        public void onStart() {
            super.onStart();

            showProgress(true);
        }

        @Override
        public void onSuccess(ApiResult response) {
            super.onSuccess(response);

            showProgress(false);

            // An empty title and code 0 tell the error listeners to clear any empty state they
            // show.
            setEmptyData("", 0);
            appSettings = response.getData(AppSettings.class);

            // The adult-stories flag is copied into the global Settings and saved as soon as user
            // settings are present, even if AppSettings.isValid rejects the whole object.
            if (appSettings != null && appSettings.getUserSettings() != null) {
                Settings.getInstance().setIsNSFW(appSettings.getUserSettings().isShowAdultStories());
                Settings.getInstance().save();
            }

            // Invalid settings leave the pages as they are. Because onActivityCreated already
            // creates the adapter, the usual path is the setData branch.
            if (AppSettings.isValid(appSettings)) {
                if (adapter == null) {
                    adapter = new SettingsAdapter(getChildFragmentManager());
                    vpTabs.setAdapter(adapter);
                    vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                } else {
                    setData();
                }
            }
        }

        @Override
        public void onError(ApiRequest call, ApiResult response) {
            super.onError(call, response);

            showProgress(false);

            // Pages are still told to redraw after a failure, using whatever appSettings already
            // holds.
            setData();
        }

        @Override
        protected void showError(ApiRequest call, ApiResult response) {
            // The empty state is pushed to listeners only while no valid settings are loaded, and
            // the base error is shown only when valid settings exist or the first page is showing.
            // For example, a failed first load while tab 2 is open shows only the empty state.
            if (!AppSettings.isValid(appSettings)) {
                processServerError(response);
            }

            if (AppSettings.isValid(appSettings) || vpTabs.getCurrentItem() == 0) {
                super.showError(call, response);
            }
        }

        @Override
        protected void showServerError(ServerError error) {
            // Errors of unknown type get the generic loading-error text; the error's own image is
            // used in both cases.
            if (error.getServerErrorType() == ErrorType.Unknown) {
                setEmptyData(getString(R.string.error_loading_data), error.getImageResId());
            } else {
                setEmptyData(error.getText(), error.getImageResId());
            }
        }
    };

    /**
     * Returns null until settings have been loaded or restored.
     */
    public UserSettings getUserSettings() {
        if (appSettings != null) {
            return appSettings.getUserSettings();
        }

        return null;
    }

    public NotificationSettings getNotificationSettings() {
        if (appSettings != null) {
            return appSettings.getNotificationSettings();
        }

        return null;
    }

    /**
     * Sends four local broadcasts so the child pages reload their values through the getters;
     * nothing is sent while the fragment has no context.
     */
    private void setData() {
        Context ctx = getContext();
        if (ctx != null) {
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("ru.brilaro.android.fragments.settings.SettingsPostsFragment.ACTION_UPDATE_SETTINGS_NOTIFICATION"));
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("ru.brilaro.android.fragments.settings.SettingsPostsFragment.ACTION_UPDATE_SETTINGS_POSTS"));
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("ru.brilaro.android.fragments.settings.SettingsCommentsFragment.ACTION_UPDATE_SETTINGS_POSTS"));
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("ru.brilaro.android.fragments.settings.SettingsProfileFragment.ACTION_UPDATE_SETTINGS_PROFILE"));

        }
    }

    /**
     * Showing fades the overlay in over 200 ms and starts the spinner only if it is not already
     * running. Hiding sets the overlay to GONE only after its 200 ms fade-out ends, and stops the
     * spinner through a post.
     */
    public void showProgress(boolean show) {
        if (show) {
            vDisabled.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(vDisabled, "alpha", 0, 1).setDuration(200).start();

            if (!srlSettings.isRefreshing()) {
                srlSettings.post(() -> srlSettings.setRefreshing(true));
            }
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(vDisabled, "alpha", 1, 0);
            animator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    vDisabled.setVisibility(View.GONE);
                }
            });
            animator.setDuration(200).start();

            srlSettings.post(() -> srlSettings.setRefreshing(false));
        }
    }

    /**
     * Used by requests that return UserSettings: on success it replaces the user part of
     * appSettings and stores the tag mode in the global Settings, without reloading everything.
     */
    private BrilaroCallListener setUserSettingsListener = new BrilaroCallListener(this, false) {

        @Override
        public void onStart() {
            super.onStart();

            showProgress(true);
        }

        @Override
        public void onSuccess(ApiResult response) {
            super.onSuccess(response);

            showProgress(false);

            setEmptyData("", 0);
            UserSettings userSettings = response.getData(UserSettings.class);
            if (userSettings != null) {
                appSettings.setUserSettings(userSettings);
                Settings.getInstance().setTagSettings(userSettings.getTagMode().getType());
            }

            setData();
        }

        @Override
        public void onError(ApiRequest call, ApiResult response) {
            super.onError(call, response);

            showProgress(false);

            setData();
        }

        @Override
        protected void showError(ApiRequest call, ApiResult response) {
            // Message codes 1 and 100, or an empty message, use the base error display; any other
            // server message is shown as is.
            if (response.getError().getMessageCode() == 1 || response.getError().getMessageCode() == 100 || TextUtils.isEmpty(response.getError().getMessage())) {
                super.showError(call, response);
            } else {
                UiUtils.showMessage(getActivity(), response.getError().getMessage());
            }
        }
    };

    /**
     * On success, refreshSettings starts a full reload, and getSettingsListener then shows and
     * later hides progress, so this listener leaves the overlay in place. On failure, only
     * progress is hidden, without a setData call.
     */
    private BrilaroCallListener setAndUpdateSettingsListener = new BrilaroCallListener(this, false) {

        @Override
        public void onStart() {
            super.onStart();

            showProgress(true);
        }

        @Override
        protected void onError(ApiResult response) {
            super.onError(response);

            showProgress(false);
        }

        @Override
        public void onSuccess(ApiResult response) {
            super.onSuccess(response);

            refreshSettings();
        }

        @Override
        protected void showError(ApiRequest call, ApiResult response) {
            if (response.getError().getMessageCode() == 1 || response.getError().getMessageCode() == 100 || TextUtils.isEmpty(response.getError().getMessage())) {
                super.showError(call, response);
            } else {
                UiUtils.showMessage(getActivity(), response.getError().getMessage());
            }
        }
    };

    /**
     * Both methods go through the List: adding the same listener twice makes it notified twice,
     * and remove drops only the first match.
     */
    public void addServerErrorListener(ServerErrorListener serverErrorListener) {
        serverErrorListenerList.add(serverErrorListener);
    }

    public void removeServerErrorListener(ServerErrorListener serverErrorListener) {
        serverErrorListenerList.remove(serverErrorListener);
    }

    private void setEmptyData(CharSequence title, int code) {
        // With no listeners registered, empty-state and error text are simply dropped.
        if (!serverErrorListenerList.isEmpty()) {
            for (ServerErrorListener serverErrorListener : serverErrorListenerList) {
                serverErrorListener.onServerError(title, code);
            }
        }
    }

    /**
     * Before the view exists, the action is stored and true is returned; after that, false comes
     * back only for a null action. For example, an action containing "notifications" opens
     * NOTIFICATIONS and is passed to every child ActionHandler, "security" opens PROFILE, and
     * anything else opens APP.
     */
    @Override
    public boolean handleAction(String actionName) {
        if (getView() == null) {
            this.actionName = actionName;
            return true;
        }

        if (actionName != null) {
            this.actionName = null;

            final int tabIndex;
            if (actionName.contains(SCREEN_NOTIFICATION_LINK)) {
                tabIndex = UserSettingsTab.NOTIFICATIONS.ordinal();
            } else if (actionName.equals(SCREEN_SECURITY_LINK)) {
                tabIndex = UserSettingsTab.PROFILE.ordinal();
            } else {
                tabIndex = -1;
            }

            // Posted to the pager's queue; the adapter is set again if the pager has none at that
            // point.
            vpTabs.post(() -> {
                if (vpTabs.getAdapter() == null) {
                    vpTabs.setAdapter(adapter);
                }

                if (tabIndex >= 0) {
                    vpTabs.setCurrentItem(tabIndex);

                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof ActionHandler) {
                            ((ActionHandler) fragment).handleAction(actionName);
                        }
                    }
                } else {
                    vpTabs.setCurrentItem(UserSettingsTab.APP.ordinal());
                }
            });
            return true;
        }

        return false;
    }

    /**
     * Every request method below reads the current user's id, so it needs a logged-in user; the
     * network name is sent as the enum name in lower case.
     */
    public void deleteSettingsSocial(SocialNetworkType networkType) {
        PasswordApi.deleteSocial(Settings.getInstance().getUser().getId(), networkType.name().toLowerCase(), setAndUpdateSettingsListener);
    }

    public void setSettingsSocial(SocialData socialData) {
        BrilaroServerApi.setOauthSettings(Settings.getInstance().getUser().getId(), socialData.getType().name().toLowerCase(),
                socialData.getToken(), socialData.getVerifier(), setAndUpdateSettingsListener);
    }

    /**
     * Post, gender and comment settings go through setUserSettingsListener and are merged locally;
     * social, ads, notification and GIF settings use setAndUpdateSettingsListener and trigger a
     * full reload.
     */
    public void setSettingsPosts(boolean showAdultPosts, boolean showSubscribes, int textPostOpenMode) {
        PasswordApi.setSettingsPosts(Settings.getInstance().getUser().getId(), showAdultPosts, showSubscribes, textPostOpenMode, setUserSettingsListener);
    }

    public void setSettingsAds(boolean showAds) {
        PasswordApi.setSettingsAds(Settings.getInstance().getUser().getId(), showAds, setAndUpdateSettingsListener);
    }

    public void setSettingsGender(int gender) {
        PasswordApi.setSettingsGender(Settings.getInstance().getUser().getId(), gender, setUserSettingsListener);
    }

    public void setSettingsComments(int commentsSort) {
        PasswordApi.setSettingsComments(Settings.getInstance().getUser().getId(), commentsSort, setUserSettingsListener);
    }

    public void setNotificationSettings(NotificationSettingsPayload notificationSettings) {
        PasswordApi.setNotificationSettings(Settings.getInstance().getUser().getId(), notificationSettings, setAndUpdateSettingsListener);
    }

    /**
     * Results arrive in getSettingsListener, which replaces appSettings and notifies the pages.
     */
    public void refreshSettings() {
        PasswordApi.getSettings(Settings.getInstance().getUser().getId(), getSettingsListener);
    }

    public void setAutoplayGif(boolean autoplayGif) {
        PasswordApi.setAutoplayGif(Settings.getInstance().getUser().getId(), autoplayGif, setAndUpdateSettingsListener);
    }
}
