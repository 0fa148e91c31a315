/*
 * Main screen activity: it shows one ToolbarFragment at a time in the fragment container, chosen
 * from the navigation drawer, and it also routes incoming intents, deep links and pushes to other
 * screens. Each replaced fragment's saved state is kept in savedStates under its class tag. On a
 * restart broadcast the states are carried across in the static reloadStates map, along with a
 * screenshot that the next instance plays over its first frame. While the activity is resumed, two
 * handler loops and two system receivers collect memory, network and battery samples and report
 * them. Push-permission prompts follow the experiment group, and the user's choices are kept in
 * Settings.
 */
package ru.brilaro.android.screens;

import app.analytics.FeedType;

import jsonrpc.ApiResponse;
import jsonrpc.ApiResponseCallback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.briletec.dialogs.AlertFragment;
import com.briletec.server.ApiRequest;
import com.briletec.server.DiskCache;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListenerAdapter;
import com.briletec.utils.DialogUtils;
import com.briletec.utils.PermissionRequester;
import com.briletec.utils.UrlUtils;
import com.briletec.utils.ViewUtils;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.DeferredDeeplinkParametersListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.AppStateType;
import ru.brilaro.android.clickhouse.PushPermissionDialogType;
import ru.brilaro.android.clickhouse.PushPermissionFrequencyDialogButtonType;
import ru.brilaro.android.clickhouse.TransitionSource;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.ExtinctionView;
import ru.brilaro.android.controls.PanelBannerView;
import ru.brilaro.android.data.donates.RawDonationsStatusGetJsonResponse;
import ru.brilaro.android.data.interesting_categories.RawInterestingCategoriesJsonResponse;
import ru.brilaro.android.data.interesting_categories.RawInterestingCategory;
import ru.brilaro.android.dialogs.ignore.IgnoreDiscoveryDialog;
import ru.brilaro.android.fragments.toolbar.AboutFragment;
import ru.brilaro.android.fragments.toolbar.AccountRestoreFragment;
import ru.brilaro.android.fragments.toolbar.CommunitiesPagerFragment;
import ru.brilaro.android.fragments.toolbar.IgnoreListPagerFragment;
import ru.brilaro.android.fragments.toolbar.MyCommentsFragment;
import ru.brilaro.android.fragments.toolbar.MyDonatesFragment;
import ru.brilaro.android.fragments.toolbar.MyMessagesFragment;
import ru.brilaro.android.fragments.toolbar.MyPostsFragment;
import ru.brilaro.android.fragments.toolbar.PostsPagerFragment;
import ru.brilaro.android.fragments.toolbar.SavedFragment;
import ru.brilaro.android.fragments.toolbar.SubscribeListPagerFragment;
import ru.brilaro.android.fragments.toolbar.TagsFragment;
import ru.brilaro.android.fragments.toolbar.ToolbarFragment;
import ru.brilaro.android.fragments.toolbar.VotesFragment;
import ru.brilaro.android.model.CommonSettings;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.FullLinkResponse;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.SavedStates;
import ru.brilaro.android.model.ThemeName;
import ru.brilaro.android.model.featurediscovery.DiscoveryType;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.DraftManager;
import ru.brilaro.android.model.managers.RateAppManager;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.managers.VisitedPosts;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.model.tabs.UserSettingsTab;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.screens.interesting_categories.InterestingCategoriesActivity;
import ru.brilaro.android.screens.interesting_categories.adapters.InterestingCategoryModel;
import ru.brilaro.android.screens.exp_onboarding.OnboardingActivity;
import ru.brilaro.android.screens.writepost.WritePostActivity;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.services.AppFirebaseMessagingService;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.DeepLinkRouter;
import ru.brilaro.android.utils.ExperimentManager;
import ru.brilaro.android.utils.NetworkMonitor;
import ru.brilaro.android.utils.NetworkMonitor.ConnectionType;

public class MainActivity extends DrawerActivity {

    /**
     * Action of the local broadcast sent by restartApp; restartAppReceiver handles it only between
     * onStart and onStop, which is when it is registered.
     */
    public static final String ACTION_RESTART_APP = "ru.brilaro.android.screens.MainActivity.ACTION_RESTART_APP";

    /**
     * Window in milliseconds for the double back press: a second press within 1500 ms of the first
     * exits the app.
     */
    private static final long BACK_PRESSED_TO_EXIT_OFFSET = 1500;

    /**
     * Request code given to PermissionRequester and matched again in onRequestPermissionsResult to
     * tell the notification prompt apart.
     */
    private static final int REQ_PUSH_NOTIFICATION = 0;

    /**
     * Period between reports of the push-enabled state: 3 * 3600 * 1000 = 10,800,000 ms, which is
     * three hours.
     */
    private static final long CHECK_PUSH_PERIOD = 3 * 3600 * 1000;

    /**
     * Minimum gap between showings of the simple permission dialog for groups B and C: 3 * 24 *
     * 3600 * 1000 = 259,200,000 ms, three days. The product is computed in int, which still holds
     * this value.
     */
    private static final long REQUEST_PUSH_PERIOD = 3 * 24 * 3600 * 1000;
    /**
     * Dialog tags let onCreate find a dialog restored by the fragment manager and reattach its
     * click listeners, because the listeners are fields of the old instance and are not restored
     * with the dialog.
     */
    private static final String TAG_PUSH_PERMISSION_DIALOG = "TAG_PUSH_PERMISSION_DIALOG";
    private static final String TAG_PUSH_FREQUENTCY_DIALOG = "TAG_PUSH_FREQUENTCY_DIALOG";

    /**
     * Set only while a system permission prompt is pending; onRequestPermissionsResult shows its
     * queued dialogs and then drops it.
     */
    private PermissionRequester permissions;

    /**
     * Static so it outlives this instance: the restart receiver fills it just before starting the
     * new activity, and that activity's onCreate moves it into savedStates and empties it.
     */
    private static final HashMap<String, Fragment.SavedState> reloadStates = new HashMap<>();

    /**
     * Root view the notification banner attaches to; looked up in onCreate.
     */
    private ViewGroup content = null;
    /**
     * Overlay that plays the screenshot taken before a restart; the restart receiver makes it
     * visible before capturing the screen.
     */
    private ExtinctionView extinctionView = null;
    /**
     * Created the first time a notification is shown, then reused for later texts.
     */
    private PanelBannerView notificationView = null;

    /**
     * Fragment states keyed by tag (the fragment's canonical class name), written when a fragment
     * is replaced and read when the same class is shown again.
     */
    private final SavedStates savedStates = new SavedStates();
    /**
     * Banner text from the last common-settings response; onSaveInstanceState stores it only while
     * the banner is visible.
     */
    private String notification = null;
    /**
     * Time of the last back press that did not exit. Starting at 0 means the first press always
     * falls outside the window and only shows the hint.
     */
    private long backPressedTime = 0;
    /**
     * True only for a fresh launch that carries "params", which is what a restart sends; it
     * suppresses the enter animation of the first fragment and is reset after the first successful
     * showFragment.
     */
    private boolean closeAnim = false;

    /**
     * Both handlers are created with the thread that builds the activity, and their loops are
     * cancelled in onPause by removing all callbacks and messages.
     */
    private final Handler writeMemoryUsageHandler = new Handler();
    private final Handler sendDeviceEventsHandler = new Handler();

    /**
     * Tab requested by openFeed before the posts pager exists; showFragment broadcasts it 10 ms
     * after the pager is committed and then clears it.
     */
    private PostTab selectedFeedTab;

    /**
     * Wall-clock time of the last push-state report, or -1 if none yet; saved across recreation so
     * the three-hour schedule continues.
     */
    private long checkPushLastTime = -1;
    private final Handler checkPushEnabledHandler = new Handler();
    /**
     * Posting this runnable calls sendPushEvent, which posts it again, forming a repeating
     * three-hour loop.
     */
    private final Runnable checkPushEnabledRunnable = this::sendPushEvent;
    /**
     * Categories fetched for new users; the response handler appends to it and opens the
     * categories screen with it.
     */
    private final List<InterestingCategoryModel> list = new ArrayList<>();


    /**
     * Approval of the simple dialog clears the need-request flag for good, then asks the system on
     * API 33 and above, where notifications need a runtime grant.
     */
    private final DialogInterface.OnClickListener positivePushPermission = (dialog, which) -> {
        YandexEventHelperKt.sendPushPermissionPopupApproved(MainActivity.this, AppUtils.getUserId());
        Settings.getInstance().setIsNeedPushPermissionRequest(false);
        Settings.getInstance().save();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPushPermission();
        }
        dialog.dismiss();
    };

    /**
     * Declining only logs and closes the dialog; the need-request flag stays set, so groups B and
     * C may see the dialog again once REQUEST_PUSH_PERIOD has passed.
     */
    private final DialogInterface.OnClickListener negativePushPermission = (dialog, which) -> {
        YandexEventHelperKt.sendPushPermissionPopupDeclined(MainActivity.this, AppUtils.getUserId());
        dialog.dismiss();
    };

    /**
     * All three frequency buttons behave the same apart from the level they log: HIGH here, MEDIUM
     * and LOW below, each followed by the system prompt on API 33 and above.
     */
    private final DialogInterface.OnClickListener positivePushFrequency = (dialog, which) -> {
        YandexEventHelperKt.sendPushPermissionPopupButtonTapped(
                
                MainActivity.this, AppUtils.getUserId(), PushPermissionFrequencyDialogButtonType.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPushPermission();
        }
        dialog.dismiss();
    };

    private final DialogInterface.OnClickListener neutralPushFrequency = (dialog, which) -> {
        YandexEventHelperKt.sendPushPermissionPopupButtonTapped(
                
                MainActivity.this, AppUtils.getUserId(), PushPermissionFrequencyDialogButtonType.MEDIUM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPushPermission();
        }
        dialog.dismiss();
    };

    private final DialogInterface.OnClickListener negativePushFrequency = (dialog, which) -> {
        YandexEventHelperKt.sendPushPermissionPopupButtonTapped(
                
                MainActivity.this, AppUtils.getUserId(), PushPermissionFrequencyDialogButtonType.LOW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPushPermission();
        }
        dialog.dismiss();
    };

    /**
     * Restart receiver: the instance restarts itself without losing the visible fragment's state
     * and covers the switch with a still image of the old screen.
     */
    private final BroadcastReceiver restartAppReceiver = new BroadcastReceiver() {
        // Captures the drawer layout, or the sliding pane when there is no drawer, into a bitmap
        // stored under "KEY_SCREENSHOT". The next instance's onCreate reads it back for
        // ExtinctionView. Any failure during capture is printed and the restart proceeds without a
        // screenshot.
        private void restartWithScreenshot(Context context, Intent intent) {
            // The delayed call can arrive after the activity started finishing; in that case no
            // restart is started.
            if (isFinishing()) {
                return;
            }

            try {
                View v = (getDrawerLayout() != null) ? getDrawerLayout() : getSlidingPane();
                v.setDrawingCacheEnabled(true);
                v.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
                Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
                v.setDrawingCacheEnabled(false);
                DiskCache.getBitmapCache().put("KEY_SCREENSHOT", bitmap);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The new intent carries the current menu id and the caller's params; the presence of
            // "params" is what makes the new onCreate set closeAnim and play the screenshot.
            Intent i = new Intent(context, MainActivity.class);
            i.putExtra("menuId", getCurrentMenuId());
            i.putExtra("params", intent.getBundleExtra("params"));
            // Fragment states survive the restart through the static map
            reloadStates.clear();
            reloadStates.putAll(savedStates);
            // No animation on the launch or on the pending transition, so the screenshot shown by
            // the new instance is the first thing seen.
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);

            overridePendingTransition(0, 0);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Saves the visible fragment first, so savedStates, and later reloadStates, also hold
            // the screen the user is on, not only the ones already replaced. The overlay is made
            // visible and the capture is delayed by 200 ms.
            ToolbarFragment fragment = (ToolbarFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);

            saveFragmentState(fragment);
            extinctionView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> restartWithScreenshot(context, intent), 200);
        }
    };

    /**
     * Shows the ignore-feature discovery dialog on a local broadcast; it is registered only while
     * the activity is started.
     */
    private final BroadcastReceiver ignoreDiscoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showIgnoreDiscovery();
        }
    };

    /**
     * Moves the "fragmentParams" bundle from the activity intent into the fragment's arguments,
     * creating the arguments if needed. The extra is removed afterwards, so only the first
     * fragment shown after such an intent receives it.
     */
    private void addFragmentParamsIfNeeded(ToolbarFragment fragment) {
        if (!getIntent().hasExtra("fragmentParams")) {
            return;
        }

        if (fragment.getArguments() == null) {
            Bundle args = new Bundle();
            args.putBundle("fragmentParams", getIntent().getBundleExtra("fragmentParams"));
            fragment.setArguments(args);
        } else {
            fragment.getArguments().putBundle("fragmentParams", getIntent().getBundleExtra("fragmentParams"));
        }
        getIntent().removeExtra("fragmentParams");
    }

    /**
     * When a state exists for this tag, it is set as the fragment's initial state and the
     * arguments get "fromSavedState" = true, so the fragment can tell it is being restored. This
     * must run before the transaction adds the fragment.
     */
    private void addInitialStateIfNeeded(ToolbarFragment fragment, final String tag) {
        if (savedStates.containsKey(tag)) {
            fragment.setInitialSavedState(savedStates.get(tag));
            if (fragment.getArguments() == null) {
                Bundle args = new Bundle();
                args.putBoolean("fromSavedState", true);
                fragment.setArguments(args);
            } else {
                fragment.getArguments().putBoolean("fromSavedState", true);
            }
        }
    }

    /**
     * Updates the daily ad-event streak and night-mode day counters on every start, then persists
     * Settings.
     */
    private void checkEvents() {
        Settings.getInstance().getFirebaseAdEvents().updateDailyStreak();
        Settings.getInstance().getNightThemeEvents().reportNightModeDays();
        Settings.getInstance().save();
    }

    /**
     * Decides what to open for an intent. A notification with "navigate_to" goes to
     * updateNavigation, and both extras are removed so a later pass does not repeat it. Otherwise
     * a "KEY_OPEN_TAB" matching one of five PostTab names opens that feed; any other non-empty
     * value does nothing. With neither extra, the current menu item is selected again and any
     * "actionLink" is handled.
     */
    private void checkNavigation(Intent intent) {

        String newUpdate = intent.getStringExtra("navigate_to");
        if (intent.getBooleanExtra("notification", false) && newUpdate != null) {
            updateNavigation(newUpdate);
            intent.removeExtra("notification");
            intent.removeExtra("navigate_to");
        } else {
            String openTab = intent.getStringExtra("KEY_OPEN_TAB");
            if (openTab != null && !openTab.isEmpty()) {
                if (openTab.equals(PostTab.HOT.getName())) {
                    openFeed(PostTab.HOT);
                } else if (openTab.equals(PostTab.BEST.getName())) {
                    openFeed(PostTab.BEST);
                } else if (openTab.equals(PostTab.FRESH.getName())) {
                    openFeed(PostTab.FRESH);
                } else if (openTab.equals(PostTab.CUSTOM.getName())) {
                    openFeed(PostTab.CUSTOM);
                } else if (openTab.equals(PostTab.COMPANY.getName())) {
                    openFeed(PostTab.COMPANY);
                }
            } else {
                // Re-selecting the authentication item would launch the login browser tab again,
                // so that item is only unchecked instead.
                if (getNavigationView().getMenu().findItem(getCurrentMenuId()).getItemId() != R.id.menu_item_autentification) {
                    onNavigationItemSelected(getNavigationView().getMenu().findItem(getCurrentMenuId()));
                } else {
                    getNavigationView().getMenu().findItem(getCurrentMenuId()).setChecked(false);
                }
                handleInternalLink(intent);
            }
        }
    }

    /**
     * Canonical class name serves as fragment tag, so one tag exists per fragment class; it is the
     * key in savedStates and the test for "already shown".
     */
    private String getClassTag(Class c) {
        return c.getCanonicalName();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Null when the container is empty or holds a fragment that is not a ToolbarFragment, so
     * callers must check.
     */
    private ToolbarFragment getCurrentToolbarFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof ToolbarFragment) {
            return (ToolbarFragment) fragment;
        } else {
            return null;
        }
    }

    /**
     * Fetches donation status and, on the UI thread, stores donates as enabled only when the
     * result is both enabled and able to receive. A failure, a null response, null data or a null
     * result leaves the stored flag as it was.
     */
    private void getDonationsEnabled() {
        BrilaroApi.getDonationsStatus(new ApiResponseCallback() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onResponse(ApiResponse response) {
                runOnUiThread(() -> applyDonationsStatus(response));
            }

            private void applyDonationsStatus(ApiResponse response) {
                if (response != null) {
                    if (response.getData() != null) {
                        RawDonationsStatusGetJsonResponse body = (RawDonationsStatusGetJsonResponse) response.getData();
                        if (body.getResult() != null) {
                            Settings.getInstance().setIsDonatesEnabled(body.getResult().isEnabled() && body.getResult().getCanReceive());
                            Settings.getInstance().save();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches interest categories for new users, maps each to a UI model on the UI thread and
     * opens the selection screen only when at least one is in the list. Failures are ignored.
     */
    private void getInterestingCategories() {
        BrilaroApi.getInterestingCategories(new ApiResponseCallback() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onResponse(ApiResponse response) {
                runOnUiThread(() -> addInterestingCategories(response));
            }

            private void addInterestingCategories(ApiResponse response) {
                if (response != null) {
                    if (response.getData() != null) {
                        RawInterestingCategoriesJsonResponse body = (RawInterestingCategoriesJsonResponse) response.getData();
                        if (body.getResult() != null) {
                            for (RawInterestingCategory category : body.getResult().getInterests()) {
                                list.add(RawInterestingCategory.Companion.toUI(category));
                            }
                            if (!list.isEmpty()) {
                                InterestingCategoriesActivity.Companion.start(MainActivity.this, list);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles an "actionLink" extra. After the domain is stripped, a link starting with "link/" is
     * a short link resolved by the server; any other link is routed directly, and the extra is
     * removed only if routing succeeded.
     */
    private void handleInternalLink(Intent intent) {
        if (intent.hasExtra("actionLink")) {
            String link = intent.getStringExtra("actionLink");
            if (link != null && !link.isEmpty()) {
                String strippedLink = DeepLinkRouter.stripDomain(link);

                if (strippedLink.startsWith("link/")) {
                    // Example: "link/abc" splits into "" and "abc", so "abc" is sent; with nothing
                    // after the prefix the split has fewer than two parts and an empty code is
                    // sent.
                    String[] split = strippedLink.split("link/");
                    BrilaroApi.getFullLink(split.length > 1 ? split[1] : "", new RequestListenerAdapter() {
                        @Override
                        protected void onSuccess(ApiResult result) {
                            super.onSuccess(result);
                            String fullLink = result.getData(FullLinkResponse.class).getUrl();
                            final boolean mainRequired = true;
                            // The resolved URL is routed with MainActivity required; whether
                            // routed or not, the extra is removed so the link is not handled
                            // again, and an unrouted URL is opened with UrlUtils instead.
                            boolean processed = DeepLinkRouter.routeUrl(MainActivity.this, fullLink, true, mainRequired);
                            intent.removeExtra("actionLink");
                            setIntent(intent);
                            if (!processed) {
                                UrlUtils.openUrl(MainActivity.this, fullLink);
                            }
                        }
                    });
                } else if (DeepLinkRouter.routeUrl(this, link, false, true)) {
                    intent.removeExtra("actionLink");
                    setIntent(intent);
                }
            }
        }
    }

    /**
     * True only while the experiment onboarding has not been shown and the user is in onboarding
     * group 2 or 3.
     */
    private boolean isShowOnboarding() {
        if (!Settings.getInstance().isExpOnboardingShown()) {
            if (ExperimentManager.INSTANCE.isOnboardingGroup2(this) || ExperimentManager.INSTANCE.isOnboardingGroup3(this)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only on a fresh creation, so a configuration change does not launch onboarding a second
     * time.
     */
    private void openInitMenu(Bundle savedInstanceState) {
        if (savedInstanceState == null && isShowOnboarding()) {
            Intent onboardingIntent = new Intent(this, OnboardingActivity.class);
            startActivity(onboardingIntent);
        }
    }

    /**
     * Null fragments, produced by the settings and authentication items, are ignored. After
     * showing, the counters update gets true only when the messages fragment is now visible and
     * there are new messages.
     */
    private void openNavigationFragment(ToolbarFragment fragment) {
        if (fragment != null) {
            showFragment(fragment);
            updateCounters(this, getCurrentToolbarFragment() instanceof MyMessagesFragment && Settings.getInstance().getCounters().getNewMessagesCount() > 0);
        }
    }

    /**
     * Only meaningful from API 33, where POST_NOTIFICATIONS is a runtime permission; every caller
     * checks the SDK level first.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private boolean permissionsGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks AppMetrica for deferred deep-link parameters and opens a screen from "type" and "id".
     * For example type "post" with id "123" opens post 123; "community" and "profile" pass the id
     * as given. A post id with non-digits, an unknown type, empty values or a finishing activity
     * cause nothing; errors are ignored.
     */
    private void requestDeferredDeepLinkParameters() {
        AppMetrica.requestDeferredDeeplinkParameters(new DeferredDeeplinkParametersListener() {
            @Override
            public void onParametersLoaded(Map parameters) {
                if (parameters != null && !parameters.isEmpty() && !isFinishing()) {
                    String type = (String) parameters.get("type");
                    String id = (String) parameters.get("id");
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                        if (type.equals("post") && TextUtils.isDigitsOnly(id)) {
                            PostActivity.show(MainActivity.this, Integer.parseInt(id));
                        } else if (type.equals("community")) {
                            CommunityActivity.show(MainActivity.this, id);
                        } else if (type.equals("profile")) {
                            ru.brilaro.android.feature.main.MainActivity.Companion.startProfile(MainActivity.this, id);
                        }
                    }
                }
            }

            @Override
            public void onError(DeferredDeeplinkParametersListener.Error error, String message) {

            }
        });
    }

    /**
     * Logs the request and keeps the requester in the field until the result arrives; the settings
     * message is used by the requester when it needs to send the user to system settings.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private void requestPushPermission() {
        YandexEventHelperKt.sendPushRequested(MainActivity.this, AppUtils.getUserId());
        permissions = new PermissionRequester(this, REQ_PUSH_NOTIFICATION)
                .addPermissions(Manifest.permission.POST_NOTIFICATIONS)
                .setSettingsMessageRes(R.string.post_notifications_estimation_settings_message);
        permissions.request();
    }

    /**
     * Sends a restart request through the local broadcast manager. It has an effect only if a
     * MainActivity is between onStart and onStop. The params bundle reaches the new instance,
     * whose onCreate reads the "point" parcelable from it for the screenshot animation.
     */
    public static void restartApp(Context context, Bundle params) {
        Intent intent = new Intent(ACTION_RESTART_APP);
        intent.putExtra("params", params);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Marks the fragment for custom saving, then asks the fragment manager for its state. A null
     * state is not stored, so any older entry under the same tag stays in place.
     */
    private void saveFragmentState(ToolbarFragment fragment) {
        if (fragment != null) {
            fragment.setCustomSave(true);
            Fragment.SavedState fragmentState = getSupportFragmentManager().saveFragmentInstanceState(fragment);
            if (fragmentState != null) {
                savedStates.put(fragment.getTag(), fragmentState);
            }
        }
    }

    /**
     * Chooses the app state: a background report is ONGOING. Without a recorded level yet (value
     * below zero) the state is COLD and the level is seeded from the battery capacity. Otherwise
     * it is WARM. The collected history is sent with the connection type and then cleared; an
     * empty history sends nothing.
     */
    private void sendBatteryUsedEvent(boolean isBackground) {
        ConnectionType connectionType = NetworkMonitor.INSTANCE.detectConnectionType(this);

        AppStateType appState;
        if (isBackground) {
            appState = AppStateType.ONGOING;
        } else if (NetworkMonitor.INSTANCE.getLastSignalLevel() < 0) {
            appState = AppStateType.COLD;
            int lastSignalLevel = NetworkMonitor.INSTANCE.getBatteryCapacity(this);
            NetworkMonitor.INSTANCE.setLastSignalLevel(lastSignalLevel);
            NetworkMonitor.INSTANCE.recordSignalLevel(lastSignalLevel);
        } else {
            appState = AppStateType.WARM;
        }

        // This history is filled by the battery receiver's percentages and by the COLD seeding
        // above.
        List<Integer> batteryHistory = NetworkMonitor.INSTANCE.getSignalHistory();
        if (!batteryHistory.isEmpty()) {
            YandexEventHelperKt.sendBatteryUsed(
                    this,
                    AppUtils.getUserId(),
                    NetworkMonitor.INSTANCE.toNetworkType(connectionType),
                    appState,
                    batteryHistory
            );

            NetworkMonitor.INSTANCE.clearSignalHistory();
        }
    }

    /**
     * Sends the memory samples gathered every 10 s by startWriteMemoryUsage, with the current
     * connection type, then clears them; nothing is sent when no sample exists.
     */
    private void sendMemoryUsedEvent() {
        List<Integer> memory = NetworkMonitor.INSTANCE.getMemoryHistory();

        if (!memory.isEmpty()) {
            ConnectionType connectionType = NetworkMonitor.INSTANCE.detectConnectionType(this);

            YandexEventHelperKt.sendMemoryUsed(
                    this,
                    AppUtils.getUserId(),
                    NetworkMonitor.INSTANCE.toNetworkType(connectionType),
                    memory
            );

            NetworkMonitor.INSTANCE.clearMemoryHistory();
        }
    }

    /**
     * Measurement is asynchronous. In the callback the current connection type is stored, which
     * networkChangeReceiver compares against later. The sent and received byte counts are reported
     * with the measured signal level, and then the traffic counters are reset, so each report
     * covers only the traffic since the previous one.
     */
    private void sendNetworkUsedEvent() {
        NetworkMonitor.INSTANCE.measureSignalLevel(this, signalLevel -> {
            ConnectionType connectionType = NetworkMonitor.INSTANCE.detectConnectionType(this);
            NetworkMonitor.INSTANCE.setNetworkType(connectionType);
            long sendBytes = NetworkMonitor.INSTANCE.getTxBytes();
            long recvBytes = NetworkMonitor.INSTANCE.getRxBytes();
            YandexEventHelperKt.sendNetworkUsed(
                    this,
                    AppUtils.getUserId(),
                    NetworkMonitor.INSTANCE.toNetworkType(connectionType),
                    signalLevel,
                    sendBytes,
                    recvBytes
            );
            NetworkMonitor.INSTANCE.resetTraffic();
            return null;
        });
    }

    /**
     * Reports whether notifications are enabled, records the time and schedules itself again in
     * CHECK_PUSH_PERIOD, so one call starts a repeating report.
     */
    private void sendPushEvent() {
        boolean push = AppFirebaseMessagingService.isNotificationsEnabled(this);
        YandexEventHelperKt.sendPushNotificationsEnabled(this, AppUtils.getUserId(), push);
        checkPushLastTime = System.currentTimeMillis();
        checkPushEnabledHandler.postDelayed(checkPushEnabledRunnable, CHECK_PUSH_PERIOD);
    }

    /**
     * Permission flow, API 33 and above only. A granted permission ends all future requests.
     * Otherwise nothing happens unless a request is still needed. On the first pass (rationale
     * flag off), group C gets the frequency dialog and other groups get the system prompt; groups
     * other than B and D stop being asked after it. The rationale flag is then set, so later
     * passes show the simple dialog: groups B and C at most once per three days, group D every
     * time, others never.
     */
    private void sendPushEventWithPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissionsGranted()) {
                Settings.getInstance().setIsNeedPushPermissionRequest(false);
                Settings.getInstance().save();
            } else {
                if (!Settings.getInstance().isNeedPushPermissionRequest()) {
                    return;
                }

                if (Settings.getInstance().isShowRationalePushPermissionRequest()) {
                    if (ExperimentManager.INSTANCE.isPushPermissionGroupB(this) || ExperimentManager.INSTANCE.isPushPermissionGroupC(this)) {
                        long lastDialogShowTime = Settings.getInstance().getLastShowPushPermissionTime();
                        // A stored time of -1 means the dialog was never shown. Example: shown at
                        // T, then checked at T plus two days, which is under REQUEST_PUSH_PERIOD,
                        // so nothing is shown; at T plus three days it is shown again.
                        if (lastDialogShowTime == -1 || (System.currentTimeMillis() - lastDialogShowTime) >= REQUEST_PUSH_PERIOD) {
                            showPushPermissionDialog();
                        }
                    } else if (ExperimentManager.INSTANCE.isPushPermissionGroupD(this)) {
                        showPushPermissionDialog();
                    }
                } else {
                    if (ExperimentManager.INSTANCE.isPushPermissionGroupC(this)) {
                        showPushFrequencyDialog();
                    } else {
                        requestPushPermission();

                        if (!ExperimentManager.INSTANCE.isPushPermissionGroupB(this) && !ExperimentManager.INSTANCE.isPushPermissionGroupD(this)) {
                            Settings.getInstance().setIsNeedPushPermissionRequest(false);
                        }
                    }

                    Settings.getInstance().setIsShowRationalePushPermissionRequest(true);
                    Settings.getInstance().save();
                }
            }
        }
    }

    /**
     * Starts MainActivity as the root of a new cleared task, then optionally opens another
     * activity above it. A negative request code delivers no result, so this behaves like a plain
     * start.
     */
    public static void showAndOpenAfterThat(Activity context, Class<?> postsActivityClass) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivityForResult(intent, -1);
        if (postsActivityClass != null) {
            ViewUtils.startActivity(context, postsActivityClass);
        }
    }

    /**
     * Shows a fragment unless one of the same class is already in the container. The old
     * fragment's state is saved first, then the intent params and any saved state for the new tag
     * are applied.
     */
    private <T extends ToolbarFragment> void showFragment(T fragment) {
        ToolbarFragment oldFragment = getCurrentToolbarFragment();
        String tag = getClassTag(fragment.getClass());
        if (oldFragment != null && TextUtils.equals(oldFragment.getTag(), tag)) {
            return;
        }
        try {
            saveFragmentState(oldFragment);

            addFragmentParamsIfNeeded(fragment);
            addInitialStateIfNeeded(fragment, tag);
            // commitNowAllowingStateLoss replaces synchronously, so the new fragment is in the
            // container before the pending tab is broadcast, and the commit does not throw after
            // onSaveInstanceState. The enter animation is skipped for the restart case.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(closeAnim ? 0 : R.anim.left_in, 0)
                    .replace(R.id.fragment_container, fragment, tag)
                    .commitNowAllowingStateLoss();
            closeAnim = false;
            // The 10 ms delay gives the newly committed pager time to register for the open-tab
            // broadcast before it is sent.
            if (selectedFeedTab != null) {
                new Handler().postDelayed(() -> {
                    LocalBroadcastManager.getInstance(MainActivity.this)
                            .sendBroadcast(new Intent("ru.brilaro.android.ACTION_OPEN_TAB").putExtra("page", selectedFeedTab));
                    selectedFeedTab = null;
                }, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the transaction failed, the old fragment stays in place, so its custom-save flag
            // set by saveFragmentState is turned off again.
            if (oldFragment != null) {
                try {
                    oldFragment.setCustomSave(false);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the discovery dialog only if no dialog of that class is already present, so repeated
     * broadcasts do not stack dialogs.
     */
    private void showIgnoreDiscovery() {
        if (DialogUtils.findDialog(this, IgnoreDiscoveryDialog.class) == null) {
            IgnoreDiscoveryDialog.show(this);
        }
    }

    /**
     * Empty or null text shows nothing. The banner is created and attached on first use; anim is
     * false when restoring after recreation and true for a fresh server response.
     */
    private void showNotification(final String notification, Boolean anim) {
        if (TextUtils.isEmpty(notification)) {
            return;
        }

        if (notificationView == null) {
            notificationView = new PanelBannerView(this);
            notificationView.attachTo(content);
        }

        notificationView.setText(AppUtils.fromHtml(notification));
        notificationView.setShownAnimated(true, anim);
    }

    /**
     * Outside touches cannot dismiss this dialog, so one of the three buttons must be chosen. It
     * is saved with state and found by tag in onCreate to reattach the listeners.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private void showPushFrequencyDialog() {
        AlertFragment
                .create()
                .setCanceledOnTouchOutside(false)
                .setMessage(getString(R.string.push_frequency_dialog_message))
                .setPositiveText(R.string.push_frequency_dialog_positive_title)
                .setNeutralText(getString(R.string.push_frequency_dialog_neutral_title))
                .setNegativeText(getString(R.string.push_frequency_dialog_negative_title))
                .setSaveState(true)
                .setTag(TAG_PUSH_FREQUENTCY_DIALOG)
                .setPositiveListener(positivePushFrequency)
                .setNeutralListener(neutralPushFrequency)
                .setNegativeListener(negativePushFrequency)
                .show(this);

        YandexEventHelperKt.sendPushPermissionPopupShowed(this, AppUtils.getUserId(), PushPermissionDialogType.FREQUENCY);
    }

    /**
     * The show time is saved before the dialog appears, so the three-day gap is counted from the
     * showing, whichever button is pressed.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private void showPushPermissionDialog() {
        Settings.getInstance().setLastShowPushPermissionTime(System.currentTimeMillis());
        Settings.getInstance().save();
        AlertFragment
                .create()
                .setMessage(getString(R.string.push_permission_message))
                .setPositiveText(R.string.push_permission_button)
                .setNegativeText(getString(R.string.not_settings))
                .setSaveState(true)
                .setTag(TAG_PUSH_PERMISSION_DIALOG)
                .setPositiveListener(positivePushPermission)
                .setNegativeListener(negativePushPermission)
                .show(this);

        YandexEventHelperKt.sendPushPermissionPopupShowed(this, AppUtils.getUserId(), PushPermissionDialogType.SIMPLE);
    }

    /**
     * Every 300,000 ms (five minutes) sends the memory, network and battery reports, the battery
     * one as a background report (ONGOING), then posts itself again; onPause removes it.
     */
    private void startSendDeviceEvents() {
        sendDeviceEventsHandler.postDelayed(() -> {
            sendMemoryUsedEvent();
            sendNetworkUsedEvent();
            sendBatteryUsedEvent(true);
            startSendDeviceEvents();
        }, 300_000);
    }

    /**
     * Records one memory sample every 10,000 ms; with the five-minute report that gives about 30
     * samples per memory event.
     */
    private void startWriteMemoryUsage() {
        writeMemoryUsageHandler.postDelayed(() -> {
            NetworkMonitor.INSTANCE.recordMemoryUsage(this);
            startWriteMemoryUsage();
        }, 10_000);
    }

    /**
     * Maps a "navigate_to" value to a screen, reading the ids from the activity's current intent.
     * A missing post or comment id is passed as -1. Any unknown value, and null, open the user
     * notifications screen.
     */
    private void updateNavigation(final String newUpdate) {
        if (newUpdate != null) {
            if (newUpdate.equals("post_create")) {
                AppUtils.openWritePost(this);
            } else if (newUpdate.equals("community")) {
                CommunityActivity.show(this, getIntent().getStringExtra("community"));
            } else if (newUpdate.equals("comment")) {
                PostActivity.show(this, getIntent().getIntExtra("KEY_POST_ID", -1), getIntent().getIntExtra("commentId", -1));
            } else if (newUpdate.equals("story")) {
                PostActivity.show(this, getIntent().getIntExtra("KEY_POST_ID", -1));
            } else if (newUpdate.equals("security_settings")) {
                ru.brilaro.android.feature.main.MainActivity.Companion.startSecurity(this);
            } else {
                UserNotificationsActivity.show(this);
            }
        } else {
            UserNotificationsActivity.show(this);
        }
    }

    /**
     * The layout id goes to DrawerActivity, which inflates it.
     */
    public MainActivity() {
        super(R.layout.activity_main);
    }

    /**
     * Results other than request 42 with result 1 are forwarded to the visible toolbar fragment,
     * and only when that fragment has a view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentToolbarFragment();
        if (requestCode == 42 && resultCode == 1) {
            Bundle args = new Bundle();
            args.putInt("menuId", UserSettingsTab.NOTIFICATIONS.ordinal());
            if (data != null) {
                args.putString("key_notification_settings_scroll_to",
                        data.getStringExtra("key_notification_settings_scroll_to"));
            }
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putBundle("fragmentParams", args);
        } else if (fragment != null && fragment.getView() != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back press goes, in order, to the visible notification banner, then to a fragment
     * implementing IBackPressed, then to the double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (notificationView != null && notificationView.isShown()) {
            notificationView.setShown(false);
            return;
        }

        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof IBackPressed && ((IBackPressed) currentFragment).onBackPressed()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: presses at 0 ms and 1,200 ms exit the app; presses at 0 ms and 2,000 ms show
        // the hint again and restart the window from the second press. Exiting finishes the whole
        // task affinity and then terminates the process.
        if (currentTime - backPressedTime < BACK_PRESSED_TO_EXIT_OFFSET) {
            super.onBackPressed();
            finishAffinity();
            System.exit(0);
        } else {
            backPressedTime = currentTime;
            // The snackbar anchors to "rvAlert" when the current layout has it, else to the drawer
            // layout or sliding pane.
            View snackbarAnchor = findViewById(R.id.rvAlert);
            if (snackbarAnchor == null) {
                snackbarAnchor = (getDrawerLayout() != null) ? getDrawerLayout() : getSlidingPane();
            }

            Snackbar.make(snackbarAnchor, R.string.back_to_exit, Snackbar.LENGTH_SHORT)
                    .show();
            // Each non-exiting back press also sends the visited-posts list;
            // setVisitedPostsListener releases the request on success or keeps the posts for later
            // on error.
            VisitedPosts.getInstance().set(MainActivity.this, false, true, setVisitedPostsListener);
        }
    }

    /**
     * Data-change callbacks are first handled by DrawerActivity, then passed on to the visible
     * fragment if it implements DataUpdater.OnUpdateCallback; other fragments do not get them.
     */
    @Override
    public void onCommentsRemoved(EntityData[] commentsArray) {
        super.onCommentsRemoved(commentsArray);
        ToolbarFragment fragment = getCurrentToolbarFragment();
        if (fragment instanceof DataUpdater.OnUpdateCallback) {
            ((DataUpdater.OnUpdateCallback) fragment).onCommentsRemoved(commentsArray);
        }
    }

    @Override
    public void onCommentsUpdate(EntityData[] commentsArray) {
        super.onCommentsUpdate(commentsArray);
        ToolbarFragment fragment = getCurrentToolbarFragment();
        if (fragment instanceof DataUpdater.OnUpdateCallback) {
            ((DataUpdater.OnUpdateCallback) fragment).onCommentsUpdate(commentsArray);
        }
    }

    /**
     * Night mode is set before super.onCreate so the layout inflates with the stored theme, and it
     * is changed only when it differs from the current default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Settings.getInstance().getTheme() == ThemeName.DARK && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (Settings.getInstance().getTheme() == ThemeName.LIGHT && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (Settings.getInstance().getTheme() == ThemeName.SYSTEM && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        super.onCreate(savedInstanceState);
        setVisitedPostsListener.register();
        getCommonSettingsListener.register();
        content = findViewById(R.id.parent);
        extinctionView = findViewById(R.id.extinctionView);
        AppUtils.detectNotchAsync(content);

        // Only a fresh launch carrying "params", as the restart intent does, skips the first
        // fragment's animation.
        closeAnim = savedInstanceState == null && getIntent().hasExtra("params");

        // The screenshot plays only in that restart case; "params" is removed so a later
        // recreation does not play it again.
        Bitmap bitmap = (Bitmap) DiskCache.getBitmapCache().get("KEY_SCREENSHOT");
        if (bitmap != null && closeAnim) {
            Bundle bundle = getIntent().getBundleExtra("params");
            extinctionView.show(bitmap, bundle.getParcelable("point"));
            getIntent().removeExtra("params");
        }

        // Saved states come first from the system bundle; only when that gives none are the states
        // passed through a restart used, and the static map is then emptied so they apply only
        // once.
        if (savedInstanceState != null) {
            savedStates.restoreInstanceState(savedInstanceState);
        }

        if (savedStates.isEmpty() && !reloadStates.isEmpty()) {
            savedStates.putAll(reloadStates);
            reloadStates.clear();
        }

        openInitMenu(savedInstanceState);

        // New users get the interest-category fetch; a user id above -1, which means logged in,
        // triggers the donations status fetch.
        if (Settings.getInstance().isNewUser()) {
            getInterestingCategories();
        }

        if (AppUtils.getUserId() > -1) {
            getDonationsEnabled();
        }

        requestDeferredDeepLinkParameters();

        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("notification", false)) {
                notification = "notification";
            }
            if (!TextUtils.isEmpty(notification)) {
                showNotification(notification, false);
            }
        } else if (!Settings.getInstance().getShowDiscoveryInfo().needShow(DiscoveryType.WRITE_POST, this)) {
            BrilaroApi.getCommonSettings(getCommonSettingsListener);
        }

        YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, null, TransitionSource.COMMON, this);
        Settings settings = Settings.getInstance();
        // The font size offset is reported as a single event name with the value appended after a
        // space.
        AppMetrica.reportEvent("FontSizeCurrent".concat(" ").concat(String.valueOf(settings.getFontData().getOffset())));
        User user = settings.getUser();
        if (user != null) {
            YandexEventHelperKt.sendUserParamsEvent(user.getId(), user.getRating(), settings.isHideVisited(), settings.isNsfw(), this);
        }

        // Navigation runs after saved states are restored, so the re-selected fragment can pick up
        // its stored state.
        checkNavigation(getIntent());

        // The first battery report since the level was last unset is COLD and seeds the level.
        if (NetworkMonitor.INSTANCE.getLastSignalLevel() < 0) {
            sendBatteryUsedEvent(false);
        }

        // After recreation the push-report loop resumes from the saved time. Example: last report
        // at T, recreated at T plus one hour, so the next report is posted two hours later;
        // recreated at T plus four hours, it is sent at once. A saved -1 also reports at once.
        if (savedInstanceState != null) {
            checkPushLastTime = savedInstanceState.getLong("KEY_CHECK_PUSH_LAST_TIME", -1);
            if (checkPushLastTime != -1) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - checkPushLastTime < CHECK_PUSH_PERIOD) {
                    checkPushEnabledHandler.postDelayed(checkPushEnabledRunnable, CHECK_PUSH_PERIOD - (currentTime - checkPushLastTime));
                } else {
                    sendPushEvent();
                }
            } else {
                sendPushEvent();
            }

            // At most one of the two push dialogs is open; its click listeners are set again on
            // the restored dialog from this instance's fields.
            AlertFragment pushPermissionDialog = (AlertFragment) DialogUtils.findFragmentByTag(this, TAG_PUSH_PERMISSION_DIALOG);
            if (pushPermissionDialog != null) {
                pushPermissionDialog.setPositiveListener(positivePushPermission).setNegativeListener(negativePushPermission);
            } else {
                AlertFragment pushFrequencyDialog = (AlertFragment) DialogUtils.findFragmentByTag(this, TAG_PUSH_FREQUENTCY_DIALOG);
                if (pushFrequencyDialog != null) {
                    pushFrequencyDialog.setPositiveListener(positivePushFrequency).setNeutralListener(neutralPushFrequency).setNegativeListener(negativePushFrequency);
                }
            }
        } else {
            // A fresh start always reports the push state; the permission flow runs only when
            // Settings asks for a check, and that request is then cleared and saved.
            sendPushEvent();

            if (settings.isNeedCheckPush()) {
                sendPushEventWithPermission();
                settings.setIsNeedCheckPush(false);
                settings.save();
            }
        }
    }

    /**
     * Stores the received common settings, shows their notification text as an animated banner,
     * records the experiment update time and rebuilds the menu. Errors show nothing.
     */
    private final BrilaroCallListener getCommonSettingsListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            CommonSettings settings = result.getData(CommonSettings.class);
            Settings.getInstance().setCommonSettings(settings);
            Settings.getInstance().save();

            notification = settings.getNotification();
            showNotification(notification, true);
            AnalyticsUtilsKt.setLastExperimentUpdateTime(MainActivity.this);

            MainActivity.this.updateMenu();
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {

        }
    };

    /**
     * Visited-posts sync: on success the request is released; on error the posts in the request
     * are saved locally.
     */
    private final BrilaroCallListener setVisitedPostsListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            VisitedPosts.getInstance().release(request, MainActivity.this);
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            VisitedPosts.getInstance().saveVisitedPosts(request, MainActivity.this);
        }
    };

    /**
     * Reports network use when the detected connection type differs from the one stored by the
     * last report; sendNetworkUsedEvent stores the new type. Registered in onResume and removed in
     * onPause.
     */
    private final BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectionType activeNetwork = NetworkMonitor.INSTANCE.detectConnectionType(MainActivity.this);

            ConnectionType storedNetwork = NetworkMonitor.INSTANCE.getNetworkType();
            if (activeNetwork != storedNetwork) {
                sendNetworkUsedEvent();
            }
        }
    };

    /**
     * Converts the battery broadcast to a percentage, for example level 45 of scale 100 gives 45,
     * and level 1 of scale 3 gives 33 after truncation, then adds it to the history sent by
     * sendBatteryUsedEvent.
     */
    private final BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            int percentage = (int) ((float) (level * 100) / scale);

            NetworkMonitor.INSTANCE.recordSignalLevel(percentage);
        }
    };

    /**
     * Builds the fragment for the chosen drawer item. Account items show AccountRestoreFragment
     * while the profile is being restored; most items also set the analytics screen.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        final boolean isProfileRestoring = AppUtils.isProfileRestoring();
        ToolbarFragment fragment = null;
        switch (item.getItemId()) {
            case R.id.menu_item_votes:
                AnalyticsUtilsKt.setScreen(this, FeedType.USER_LIKED);
                fragment = isProfileRestoring ? AccountRestoreFragment.newInstance(true) : new VotesFragment();
                break;
            case R.id.menu_item_my_donates:
                // The donates section event is sent only when the profile is not being restored.
                if (!isProfileRestoring) {
                    User user = Settings.getInstance().getUser();
                    YandexEventHelperKt.sendDonatesSectionClickedEvent(
                            MainActivity.this,
                            AppUtils.getUserId(),
                            user.getRating(),
                            user.getSubscribersCount()
                    );
                }
                fragment = isProfileRestoring ? AccountRestoreFragment.newInstance(true) : new MyDonatesFragment();
                break;
            case R.id.menu_item_saves:
                AnalyticsUtilsKt.setScreen(this, FeedType.USER_SAVED_STORIES);
                fragment = isProfileRestoring ? AccountRestoreFragment.newInstance(true) : new SavedFragment();
                break;
            case R.id.menu_item_my_posts:
                AnalyticsUtilsKt.setScreen(this, FeedType.MY_POSTS);
                fragment = isProfileRestoring ? AccountRestoreFragment.newInstance(true) : new MyPostsFragment();
                break;
            case R.id.menu_item_posts:
                fragment = new PostsPagerFragment();
                item.setChecked(true);
                break;
            case R.id.menu_item_my_comments:
                AnalyticsUtilsKt.setScreen(this, FeedType.USER_COMMENTS);
                fragment = isProfileRestoring ? AccountRestoreFragment.newInstance(true) : new MyCommentsFragment();
                break;
            // Both the messages item and the answers item open MyMessagesFragment.
            case R.id.menu_messages:
            case R.id.menu_item_my_answers:
                AnalyticsUtilsKt.setScreen(this, FeedType.USER_ANSWERS);
                fragment = isProfileRestoring ? AccountRestoreFragment.newInstance(true) : new MyMessagesFragment();
                break;
            case R.id.menu_item_tags:
                fragment = new TagsFragment();
                break;
            case R.id.menu_item_subs:
                AnalyticsUtilsKt.setScreen(this, FeedType.USER_SUBS_LIST);
                fragment = isProfileRestoring ? AccountRestoreFragment.newInstance(true) : new SubscribeListPagerFragment();
                break;
            case R.id.menu_item_ignores:
                AnalyticsUtilsKt.setScreen(this, FeedType.USER_IGNORE_LIST);
                fragment = isProfileRestoring ? AccountRestoreFragment.newInstance(true) : new IgnoreListPagerFragment();
                break;
            case R.id.menu_item_communities:
                fragment = new CommunitiesPagerFragment();
                break;
            case R.id.menu_item_about:
                fragment = new AboutFragment();
                break;
            // Settings opens in another activity, so the previous item is checked again and no
            // fragment is created.
            case R.id.menu_item_settings:
                MenuItem prevItem = getNavigationView().getMenu().findItem(getPrevMenuId());
                if (prevItem != null) {
                    prevItem.setChecked(true);
                }
                item.setChecked(false);
                ru.brilaro.android.feature.main.MainActivity.Companion.startSettings(this, ru.brilaro.android.feature.main.MainActivity.ReturnScreen.MAIN, 0);
                break;
            // Authentication opens the login URL in a custom tab and leaves the item unchecked; no
            // fragment is shown.
            case R.id.menu_item_autentification:
                item.setChecked(false);
                final CustomTabsIntent.Builder builderAuth = new CustomTabsIntent.Builder();
                builderAuth.setToolbarColor(getResources().getColor(R.color.button_bg_normal));
                final CustomTabsIntent customTabsIntentAuth = builderAuth.build();
                customTabsIntentAuth.launchUrl(this, Uri.parse(getString(R.string.brilaro_all_auth_url)));
                break;
        }

        // Null fragments are skipped inside openNavigationFragment, but the current menu id is
        // stored for every item, including settings and authentication.
        openNavigationFragment(fragment);
        setCurrentMenuId(item.getItemId());
        return true;
    }

    /**
     * A reused activity handles the new intent's navigation first. An optional "menuId" extra then
     * selects a drawer item; without it the method stops before the draft check.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkNavigation(intent);

        int menuId = intent.getIntExtra("menuId", -1);
        if (menuId == -1) {
            return;
        }
        // The extra is removed after selection so it is not applied again, and an in-progress
        // draft is released.
        selectMenuItem(menuId);
        intent.removeExtra("menuId");
        if (DraftManager.getInstance().isInProgress()) {
            DraftManager.getInstance().release();
        }
    }

    /**
     * Flushes all three reports as a foreground report, stops both handler loops and unregisters
     * the two receivers registered in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        sendMemoryUsedEvent();
        sendNetworkUsedEvent();
        sendBatteryUsedEvent(false);

        writeMemoryUsageHandler.removeCallbacksAndMessages(null);
        sendDeviceEventsHandler.removeCallbacksAndMessages(null);

        unregisterReceiver(networkChangeReceiver);
        unregisterReceiver(batteryInfoReceiver);
    }

    @Override
    public void onPostRemoved(EntityData[] postsArray) {
        super.onPostRemoved(postsArray);
        ToolbarFragment fragment = getCurrentToolbarFragment();
        if (fragment instanceof DataUpdater.OnUpdateCallback) {
            ((DataUpdater.OnUpdateCallback) fragment).onPostRemoved(postsArray);
        }
    }

    @Override
    public void onPostsUpdate(EntityData[] postsArray) {
        super.onPostsUpdate(postsArray);
        ToolbarFragment fragment = getCurrentToolbarFragment();
        if (fragment instanceof DataUpdater.OnUpdateCallback) {
            ((DataUpdater.OnUpdateCallback) fragment).onPostsUpdate(postsArray);
        }
    }

    @Override
    public void onProfileSelect() {
        ru.brilaro.android.feature.main.MainActivity.Companion.startProfile(this, Settings.getInstance().getUser().getName());
    }

    /**
     * Lets the requester show any dialogs it queued, such as the settings message, then drops it.
     * For the notification request the push state is reported again, and on a grant the flow runs
     * again, which records that no further request is needed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.permissions != null) {
            this.permissions.showPendingDialogs();
            this.permissions = null;
        }

        if (requestCode == REQ_PUSH_NOTIFICATION) {
            sendPushEvent();
            if (PermissionRequester.isGranted(grantResults)) {
                sendPushEventWithPermission();
            }
        }
    }

    /**
     * Starts the memory sampling and five-minute report loops and registers the connectivity and
     * battery receivers; the sticky battery broadcast delivers the current level right away.
     */
    @Override
    protected void onResume() {
        super.onResume();

        startWriteMemoryUsage();
        startSendDeviceEvents();

        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }


    /**
     * Above 80 percent memory usage all fragment states are dropped before saving, keeping the
     * bundle small. The push loop is stopped here; onCreate reschedules it from the saved time
     * when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (AppUtils.getMemoryUsageRatio() > 0.8) {
            savedStates.clear();
        }
        savedStates.saveInstanceState(outState);
        outState.putLong("KEY_CHECK_PUSH_LAST_TIME", checkPushLastTime);
        checkPushEnabledHandler.removeCallbacks(checkPushEnabledRunnable);

        // The banner text is stored only while the banner is visible; otherwise null is stored.
        outState.putSerializable("notification", (notificationView != null && notificationView.isShown()) ? notification : null);
    }

    /**
     * Local receivers for restart and ignore discovery are active only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();

        checkEvents();
        RateAppManager.showRateAppForUnauthorisedUser(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(restartAppReceiver, new IntentFilter(ACTION_RESTART_APP));
        LocalBroadcastManager.getInstance(this).registerReceiver(ignoreDiscoveryReceiver, new IntentFilter("ru.brilaro.android.ACTION_IGNORE_DISCOVER"));
    }

    @Override
    protected void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(restartAppReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ignoreDiscoveryReceiver);
    }

    @Override
    public void onSubscribeUpdate(int id, boolean isSubscribe) {
        super.onSubscribeUpdate(id, isSubscribe);
        ToolbarFragment fragment = getCurrentToolbarFragment();
        if (fragment instanceof DataUpdater.OnUpdateCallback) {
            ((DataUpdater.OnUpdateCallback) fragment).onSubscribeUpdate(id, isSubscribe);
        }
    }

    /**
     * Opens the write-post screen.
     */
    public void openAddPost() {
        ViewUtils.startActivity(this, WritePostActivity.class);
    }

    /**
     * A null or empty tab, or a donates fragment already on screen, does nothing. Otherwise the
     * drawer item is selected and the fragment shown in a post on the navigation view.
     */
    public void openDonationsDeepLink(String tab) {
        if (tab == null || tab.isEmpty()) {
            return;
        }
        if (getCurrentToolbarFragment() instanceof MyDonatesFragment) {
            return;
        }
        getNavigationView().post(() -> {
            selectMenuItem(R.id.menu_item_my_donates);
            openNavigationFragment(new MyDonatesFragment());
        });
    }

    public void openFeed(PostTab tab) {
        selectedFeedTab = tab;
        // When the pager is not shown yet, selecting the posts item leads to showFragment, which
        // broadcasts the pending tab. Otherwise the tab is sent on the next pass of the main loop.
        if (!(getCurrentToolbarFragment() instanceof PostsPagerFragment)) {
            getNavigationView().post(() -> selectMenuItem(R.id.menu_item_posts));
        } else {
            // Posted: the pager listens only while resumed, and a link is handled before that.
            getNavigationView().post(() -> LocalBroadcastManager.getInstance(MainActivity.this)
                    .sendBroadcast(new Intent("ru.brilaro.android.ACTION_OPEN_TAB").putExtra("page", tab)));
            // Cleared at once so no later showFragment sends this tab a second time.
            selectedFeedTab = null;
        }
    }

    /**
     * Opens the settings screen with MAIN as the return screen.
     */
    public void openSettingsDeepLink() {
        ru.brilaro.android.feature.main.MainActivity.Companion.startSettings(this, ru.brilaro.android.feature.main.MainActivity.ReturnScreen.MAIN, 0);
    }

    /**
     * After the base menu rebuild, the current item is checked again; the donates item is made
     * visible for logged-in users when the menu has it, and it is never hidden here.
     */
    @Override
    public void updateMenu() {
        super.updateMenu();

        getNavigationView().setCheckedItem(getCurrentMenuId());
        if (AppUtils.getUserId() > -1 && getNavigationView().getMenu().findItem(R.id.menu_item_my_donates) != null) {
            getNavigationView().getMenu().findItem(R.id.menu_item_my_donates).setVisible(true);
        }
    }
}
