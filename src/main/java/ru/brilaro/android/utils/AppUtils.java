/*
 * Static helpers shared across the app's screens: date and number formatting, theme and tint
 * resolution, screen orientation and notch handling, keyboard focus, Parcel byte conversion and
 * HTML rendering. Session changes flow through the Settings singleton. Logout wipes user state,
 * caches, cookies and the Firebase installation, then restarts MainActivity. Login success
 * refreshes counters, the push token and server-side user settings. The auth-flow launchers turn a
 * comment, post or tag into AnalyticsInfo, mapping -1 ids to null, and open the main flow with it.
 */
package ru.brilaro.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.briletec.server.CallableRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.server.http.HttpHelper;
import com.briletec.server.listeners.RequestListenerAdapter;
import com.briletec.utils.DateDiffFormatter;
import com.briletec.utils.ViewUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import app.analytics.ActionType;
import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.data.analytics.model.AnalyticsInfo;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;
import ru.brilaro.android.feature.flow_profile.AvatarPrefsKt;
import ru.brilaro.android.feature.main.MainInputData;
import ru.brilaro.android.model.CommonSettings;
import ru.brilaro.android.model.Counters;
import ru.brilaro.android.model.ThemeName;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.managers.CountersUpdater;
import ru.brilaro.android.model.managers.RefreshManager;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.managers.VisitedPosts;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.PostTag;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.model.user.AppSettings;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.writepost.WritePostActivity;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.services.AppFirebaseMessagingService;

public abstract class AppUtils {
    /**
     * All formatters take the default locale once, at class load, so a later locale change does
     * not reach them. They are shared static instances used by every caller.
     */
    public static final SimpleDateFormat dateDashFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
    public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    public static final SimpleDateFormat timeSecondFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault());

    /**
     * Shared Handler created when the class loads, bound to that thread's looper; updateAutoTheme
     * clears every callback and message queued on it.
     */
    public static Handler handler = new Handler();
    /**
     * Tri-state notch flag: null means not yet known, true or false once detected. detectNotch and
     * checkNotchPosition only fill it while it is null, and applyNotchFlags reads it.
     */
    private static Boolean hasNotch = null;

    static {
        // The duration and time formatters render Dates built from elapsed seconds since the
        // epoch, so GMT keeps the local zone offset out of the result; 75 seconds formats as 01:15
        // in any zone.
        minuteSecondFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        timeSecondFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Looks up a theme attribute such as R.themeattr.iconTintPrimary and returns the resource it
     * points to, or -1 when it holds no resource. The TypedArray is recycled before returning.
     */
    public static int resolveAttrResourceId(Context context, int resId) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{resId});
        int theme = TypedArrayUtils.getResourceId(ta, 0, 0, -1);
        ta.recycle();
        return theme;
    }

    /**
     * Maps the display rotation to an ActivityInfo orientation constant for lockScreenOrientation.
     * The current width and height show whether the device's natural orientation is portrait. On a
     * portrait-natural phone at ROTATION_90 the screen is wider than tall, so the first switch
     * gives LANDSCAPE. On a landscape-natural tablet at ROTATION_0, width exceeds height, so the
     * else switch gives LANDSCAPE, and ROTATION_90 there gives REVERSE_PORTRAIT.
     */
    public static int getCurrentOrientation(Activity context) {
        int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    /**
     * The drawable is wrapped and mutated before tinting so the tint does not spread to other
     * users of the same cached drawable state.
     */
    public static Drawable getTintedDrawable(Context context, int resId, int colorId) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId));
        drawable.mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        return drawable;
    }

    /**
     * Returns -1 when nobody is logged in, and callers such as refreshCounters and sendPushToken
     * pass that straight to the server. getRemovedUserId below uses the same convention for the
     * removed user.
     */
    public static int getUserId() {
        return Settings.getInstance().getUser() != null
                ? Settings.getInstance().getUser().getId()
                : -1;
    }

    public static int getRemovedUserId() {
        return Settings.getInstance().getRemovedUser() != null
                ? Settings.getInstance().getRemovedUser().getId()
                : -1;
    }

    /**
     * Pending callbacks on the shared handler are cancelled first, even when auto theme is off or
     * forceUpdate is false. The theme itself is only recomputed and saved when forceUpdate is
     * true.
     */
    public static void updateAutoTheme(Context context, boolean forceUpdate) {
        handler.removeCallbacksAndMessages(null);
        if (!Settings.getInstance().isAutoTheme()) return;

        Calendar today = Calendar.getInstance();
        Calendar startTime = minutesToCalendar(Settings.getInstance().getAutoThemeFrom());
        Calendar endTime = minutesToCalendar(Settings.getInstance().getAutoThemeTo());

        Settings settings = Settings.getInstance();
        if (forceUpdate) {
            // Two window shapes are handled. With 08:00 to 20:00 the end is after the start, so
            // the theme is dark when now lies between them. With 22:00 to 07:00 the end is before
            // the start, so 23:30 (after start) or 06:00 (before end) is dark and 12:00 is light.
            // Equal start and end always mean dark.
            boolean isNormal = (endTime.after(startTime) && today.compareTo(startTime) >= 0 && today.compareTo(endTime) <= 0);
            boolean isCrossToNextDay = (endTime.before(startTime) && (today.compareTo(startTime) >= 0 || today.compareTo(endTime) <= 0));

            ThemeName newTheme = (startTime.equals(endTime)) ||
                    isNormal || isCrossToNextDay
                    ? ThemeName.DARK
                    : ThemeName.LIGHT;
            settings.setTheme(newTheme);
            settings.save();
            // The analytics event reports the theme as Settings now resolves it, after the save.
            ScreensAnalytics.sendBaseAction(settings.isDark(context) ? "NightModeOn" : "NightModeOff");
        }
    }

    /**
     * Builds today's date at the given minute of the day, with seconds and millis zeroed; 1320
     * gives 22:00 and 420 gives 07:00.
     */
    private static Calendar minutesToCalendar(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutes / 60);
        calendar.set(Calendar.MINUTE, minutes % 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Posting to the view defers detection until the view is attached, when getRootWindowInsets
     * can return real insets.
     */
    public static void detectNotchAsync(View root) {
        root.post(() -> detectNotch(root));
    }

    private static void detectNotch(View root) {
        try {
            // Only runs on API 28+ and only while the flag is unknown. A missing cutout or missing
            // insets leave hasNotch null, so checkNotchPosition can still decide later.
            if (hasNotch == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout cutout = root == null || root.getRootWindowInsets() == null ? null :
                        root.getRootWindowInsets().getDisplayCutout();
                hasNotch = cutout != null ? cutout.getSafeInsetTop() > 0 : null;
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    public static String getAndroidId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Removed with no restore time left counts as deleted. Removed with time left counts as
     * restoring, see isProfileRestoring. Both return false when common settings have not been
     * loaded.
     */
    public static boolean isProfileDeleted() {
        CommonSettings settings = Settings.getInstance().getCommonSettings();

        if (settings == null) return false;
        return settings.isProfileRemoved() && settings.getProfileRestoringTimeLeft() <= 0;
    }

    public static boolean isProfileRestoring() {
        CommonSettings settings = Settings.getInstance().getCommonSettings();

        if (settings == null) return false;
        return settings.isProfileRemoved() && settings.getProfileRestoringTimeLeft() > 0;
    }

    /**
     * Ratio of heap currently allocated to the heap ceiling; 64 MB allocated of a 256 MB max gives
     * 0.25.
     */
    public static double getMemoryUsageRatio() {
        return ((double) Runtime.getRuntime().totalMemory()) / ((double) Runtime.getRuntime().maxMemory());
    }

    /**
     * content URIs ask the ContentResolver. Any other URI derives a type from its lowercased file
     * extension through MimeTypeMap, so a .JPG name is looked up as jpg. Either path can return
     * null for an unknown type.
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    public static void logout(Context context) {
        logoutAndRedirect(context, false);
    }

    /**
     * User data is cleared and saved before the caches, cookies and Firebase installation are
     * reset. MainActivity is then started in a new cleared task, so no screen from the logged-in
     * session stays on the back stack. When toLogin is set, the auth flow opens on top with the
     * LOGOUT action.
     */
    public static void logoutAndRedirect(Context context, boolean toLogin) {
        Settings.getInstance().setUser(null);
        Settings.getInstance().setCountersLastUpdate(0);
        Settings.getInstance().setUserDataLastUpdate(0);
        Settings.getInstance().setCounters(new Counters());
        Settings.getInstance().getRateAppData().setRateAppLater(false);
        Settings.getInstance().setPushTokenCreateDate(0);
        Settings.getInstance().setRemovedUser(null);
        Settings.getInstance().save();

        // An empty string is stored as the avatar URL for the logged-out state.
        AvatarPrefsKt.saveAvatarUrl(context, "");
        ensureDefaultPostTab();
        VisitedPosts.getInstance().clear();
        RefreshManager.getInstance().clear();
        HttpHelper.clearCookies();
        resetFirebaseInstance();

        Intent startIntent = new Intent(context, MainActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(startIntent);
        if (toLogin)
            startAuthFlow(context, ActionType.LOGOUT);
    }

    /**
     * Numbers under 1000 pass through. Larger ones use the default locale's grouping with comma or
     * dot separators turned into spaces, so 12345 becomes 12 345 when grouping uses commas.
     */
    public static String formatNumber(int number) {
        if (number < 1000) return Integer.toString(number);
        return NumberFormat.getInstance().format(number).replace(',', ' ').replace('.', ' ');
    }

    /**
     * Notification channels are removed before the Firebase installation delete is handed to
     * CallableRequest. refreshFcmToken recreates the channels after the next login.
     */
    private static void resetFirebaseInstance() {
        AppFirebaseMessagingService.deleteNotificationChannels(ApplicationEx.getAppContext());
        new CallableRequest(() -> deleteFirebaseInstallation()).call(null);
    }

    /**
     * Exceptions raised while requesting the delete are printed and swallowed, so logout
     * continues. The return value exists only to satisfy the callable shape.
     */
    private static Object deleteFirebaseInstallation() {
        try {
            FirebaseInstallations.getInstance().delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On success the server's counters replace the stored ones, are saved, and CountersUpdater
     * notifies its listeners.
     */
    public static void refreshCounters() {
        BrilaroServerApi.getCounters(getUserId(), new RequestListenerAdapter() {
            @Override
            protected void onSuccess(ApiResult response) {
                Counters counters = response.getData(Counters.class);
                Settings.getInstance().setCounters(counters);
                Settings.getInstance().save();
                CountersUpdater.getInstance().emitUpdate();
            }
        });
    }

    /**
     * Fullscreen is applied in landscape, or whenever a notch is not known to exist. In portrait a
     * confirmed notch clears it again. While the flag is still unknown, a check is posted to run
     * once the root view has been laid out.
     */
    public static void applyNotchFlags(Activity activity, View rootView) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ||
                (hasNotch == null || !hasNotch)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (hasNotch != null && hasNotch) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        if (rootView != null && hasNotch == null) {
            rootView.post(() -> checkNotchPosition(rootView, activity));
        }
    }

    /**
     * Treats any offset of the root view from the screen origin as a notch, then fixes the flag
     * and clears fullscreen in portrait the same way applyNotchFlags does.
     */
    private static void checkNotchPosition(View rootView, Activity activity) {
        int[] pos = new int[2];
        rootView.getLocationOnScreen(pos);
        hasNotch = pos[0] > 0 || pos[1] > 0;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && hasNotch) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Outside touches cannot cancel the dialog during its first second. The delayed re-enable is
     * posted on the decor view, so it runs on the UI thread. A dialog without a window is left
     * untouched.
     */
    public static void setupDialogWindow(Dialog dialog) {
        if (dialog.getWindow() == null) return;

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getDecorView().postDelayed(() -> enableCancelOnTouchOutside(dialog), 1000);
    }

    private static void enableCancelOnTouchOutside(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * After asking for the soft keyboard, the cursor moves to the end of the existing text.
     */
    public static void showKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        view.setSelection(view.getText().length());
    }

    public static void focusEditText(EditText editText) {
        focusEditTextWithCursor(editText, false);
    }

    /**
     * showKeyboard always puts the cursor at the end. The home option therefore has to reset it to
     * position 0 afterwards, and swapping the order would lose the home placement.
     */
    public static void focusEditTextWithCursor(EditText editText, boolean home) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        showKeyboard(editText);
        if (home)
            editText.setSelection(0);
    }

    /**
     * Requires a logged-in user, because the id is read from Settings.getUser() without a null
     * check. On success four flags from the server's user settings are copied into Settings and
     * saved.
     */
    public static void syncUserSettings() {
        BrilaroServerApi.loadSettings(Settings.getInstance().getUser().getId(), new RequestListenerAdapter() {
            @Override
            protected void onSuccess(ApiResult response) {
                super.onSuccess(response);

                AppSettings settings = response.getData(AppSettings.class);
                boolean isDisabledAds = settings.getUserSettings().isAdsDisabled();
                boolean isAutoplayGif = settings.getUserSettings().isAutoplayGif();
                boolean isShowAdult = settings.getUserSettings().isShowAdultStories();
                boolean isEmptyPwd = settings.getUserSettings().isEmptyPassword();

                Settings s = Settings.getInstance();
                s.setIsAdsDisabled(isDisabledAds);
                s.setAutoplayGif(isAutoplayGif);
                s.setIsNSFW(isShowAdult);
                s.setEmptyPassword(isEmptyPwd);
                s.save();
            }
        });
    }

    /**
     * Opens the main flow with empty analytics context and only the triggering action. The
     * comment, post and tag variants below add context built from their model.
     */
    public static void startAuthFlow(Context context, ActionType actionType) {
        final AuthFlowInputData.AnalyticsInputData analyticsInputData
                = new AuthFlowInputData.AnalyticsInputData(AnalyticsInfo.Empty.INSTANCE, actionType);
        final MainInputData mainInputData = new MainInputData(analyticsInputData);
        startMainFlow(context, mainInputData);
    }

    public static void startMainFlow(Context context, MainInputData mainInputData) {
        ru.brilaro.android.feature.main.MainActivity.Companion.launch(context, mainInputData, null);
    }

    public static void startAuthFlowForComment(Context context, Comment comment, ActionType actionType) {
        AuthFlowInputData.AnalyticsInputData analyticsInputData;

        // Each id of -1 becomes null in the analytics payload. The community id comes from the
        // comment's post and is null when there is no post or community. A null comment falls back
        // to empty analytics info.
        if (comment != null) {
            final Post post = comment.getComstoryData();
            final AnalyticsInfo.Comment analyticsInfoComment = new AnalyticsInfo.Comment(
                    comment.getPostAuthorId() != -1 ? comment.getPostAuthorId() : null,
                    comment.getStoryId() != -1 ? comment.getStoryId() : null,
                    post != null && post.getCommunityInfo() != null && post.getCommunityInfo().getId() != -1
                            ? post.getCommunityInfo().getId()
                            : null,
                    comment.getId() != -1 ? comment.getId() : null,
                    comment.getUserId() != -1 ? comment.getUserId() : null,
                    comment.getPluses(),
                    comment.getMinuses(),
                    comment.getRating()
            );
            analyticsInputData = new AuthFlowInputData.AnalyticsInputData(analyticsInfoComment, actionType);
        } else {
            analyticsInputData = new AuthFlowInputData.AnalyticsInputData(AnalyticsInfo.Empty.INSTANCE, actionType);
        }
        startMainFlow(context, new MainInputData(analyticsInputData));
    }

    public static void startAuthFlowForPost(Context context, Post post, ActionType actionType) {
        AuthFlowInputData.AnalyticsInputData analyticsInputData;

        if (post != null) {
            // Same -1 to null mapping as the comment variant. Pluses, minuses and rating are
            // copied unchanged.
            final AnalyticsInfo.Post analyticsInfoPost = new AnalyticsInfo.Post(
                    post.getUserId() != -1 ? post.getUserId() : null,
                    post.getId() != -1 ? post.getId() : null,
                    post.getCommunityInfo() != null && post.getCommunityInfo().getId() != -1
                            ? post.getCommunityInfo().getId()
                            : null,
                    post.getPluses(),
                    post.getMinuses(),
                    post.getRating()
            );
            analyticsInputData = new AuthFlowInputData.AnalyticsInputData(analyticsInfoPost, actionType);
        } else {
            analyticsInputData = new AuthFlowInputData.AnalyticsInputData(AnalyticsInfo.Empty.INSTANCE, actionType);
        }
        startMainFlow(context, new MainInputData(analyticsInputData));
    }

    public static void startAuthFlowForTag(Context context, PostTag tag, Post post, ActionType actionType) {
        AuthFlowInputData.AnalyticsInputData analyticsInputData;

        if (tag != null) {
            // Without a post, the ids stay -1 and map to null, and the counters stay null. A post
            // without community info gives community -1, which also maps to null.
            int authorId = -1;
            int postId = -1;
            int communityId = -1;
            Integer pluses = null;
            Integer minuses = null;
            Integer rating = null;
            if (post != null) {
                authorId = post.getUserId();
                postId = post.getId();
                communityId = post.getCommunityInfo() != null ? post.getCommunityInfo().getId() : -1;
                pluses = post.getPluses();
                minuses = post.getMinuses();
                rating = post.getRating();
            }
            final AnalyticsInfo.Tag analyticsInfoTag = new AnalyticsInfo.Tag(
                    tag.getTagName(),
                    authorId != -1 ? authorId : null,
                    postId != -1 ? postId : null,
                    communityId != -1 ? communityId : null,
                    pluses,
                    minuses,
                    rating
            );
            analyticsInputData = new AuthFlowInputData.AnalyticsInputData(analyticsInfoTag, actionType);
        } else {
            analyticsInputData = new AuthFlowInputData.AnalyticsInputData(AnalyticsInfo.Empty.INSTANCE, actionType);
        }
        startMainFlow(context, new MainInputData(analyticsInputData));
    }

    /**
     * The push token date is reset to 0 before refreshFcmToken, and sendPushToken sets it again
     * once registration succeeds. Counters and user settings are then fetched, and the guide step
     * after login is shown.
     */
    public static void onLoginSuccess() {
        Settings.getInstance().setPushTokenCreateDate(0);
        Settings.getInstance().save();
        refreshCounters();
        refreshFcmToken();
        syncUserSettings();

        GuideManager.showStep5AfterLogin();
    }

    /**
     * -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED. Unlock only acts when something is set.
     * Lock only acts when nothing is set, so an orientation set earlier is not overwritten with
     * the current one.
     */
    public static void unlockScreenOrientation(Activity activity) {
        if (activity == null || activity.getRequestedOrientation() == -1) return;

        activity.setRequestedOrientation(-1);
    }

    public static void lockScreenOrientation(Activity activity) {
        if (activity == null || activity.getRequestedOrientation() != -1) return;

        activity.setRequestedOrientation(getCurrentOrientation(activity));
    }

    /**
     * Channels are created before the token is fetched. The token is only sent to the server when
     * the Firebase task succeeds, and failures are silently dropped.
     */
    public static void refreshFcmToken() {
        AppFirebaseMessagingService.createNotificationChannels(ApplicationEx.getAppContext());
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(AppUtils::onFcmTokenReceived);
    }

    private static void onFcmTokenReceived(Task task) {
        if (task.isSuccessful()) {
            sendPushToken((String) task.getResult());
        }
    }

    /**
     * Scheme 0 uses the given color resource, or white when it is -1. Scheme -1 uses the theme's
     * secondary icon tint, 1 the primary one, and any other value the colored one. These three are
     * theme attributes, so they are resolved to a concrete resource before building the
     * ColorStateList.
     */
    public static void tintImageView(ImageView imageView, int colorScheme, int customColorRes) {
        final Context context = imageView.getContext();

        int colorRes;
        if (colorScheme == 0) {
            colorRes = customColorRes != -1 ? customColorRes : R.color.white;
        } else {
            if (colorScheme == -1) {
                colorRes = R.themeattr.iconTintSecondary;
            } else if (colorScheme == 1) {
                colorRes = R.themeattr.iconTintPrimary;
            } else {
                colorRes = R.themeattr.iconTintColored;
            }
            colorRes = resolveAttrResourceId(context, colorRes);
        }
        imageView.setImageTintList(AppCompatResources.getColorStateList(context, colorRes));
    }

    /**
     * Registers the token with both the user id (-1 when logged out) and the unauthenticated id.
     * Only on success does it store the version code and the current time as the token creation
     * date.
     */
    public static void sendPushToken(String token) {
        BrilaroServerApi.registerFcmToken(getUserId(), AnalyticsUtilsKt.getUnauthId(ApplicationEx.getAppContext()), token, new RequestListenerAdapter() {
            @Override
            protected void onSuccess(ApiResult response) {
                super.onSuccess(response);
                Settings.getInstance().setVersionCode(281);
                Settings.getInstance().setPushTokenCreateDate(System.currentTimeMillis());
                Settings.getInstance().save();
            }
        });
    }

    /**
     * With colored set, the colored tint attribute is resolved here and passed as the custom
     * color. It therefore applies whenever the scheme is 0; otherwise -1 lets tintImageView fall
     * back to white.
     */
    public static void tintImageViewWithFlag(ImageView imageView, int colorScheme, boolean colored) {
        final int resId = colored ? resolveAttrResourceId(imageView.getContext(), R.themeattr.iconTintColored) : -1;
        tintImageView(imageView, colorScheme, resId);
    }

    /**
     * Appends the query parameter without checking for an existing one; /feed with 5 becomes
     * /feed?cid=5. skipSubstitude returns the URL unchanged.
     */
    public static String appendCidParam(String url, int allowCID, boolean skipSubstitude) {
        if (skipSubstitude) return url;

        url += "?cid=" + allowCID;
        return url;
    }

    /**
     * Tints a pair of icons from a vote-like value. Value 1 gives the first icon the primary
     * scheme, and -1 gives the second the secondary scheme. The other icon, or both when the value
     * is 0, uses scheme 0 with the given color.
     */
    public static void tintImageViewPair(ImageView boldTagButton1, ImageView boldTagButton2, int value, int colorRes) {
        tintImageView(boldTagButton1, value == 1 ? 1 : 0, colorRes);
        tintImageView(boldTagButton2, value == -1 ? -1 : 0, colorRes);
    }

    /**
     * Same long-form configuration as createDatePickerConfig, with month plurals added.
     */
    public static DateDiffFormatter createDateRangePicker(Date minDate, Date maxDate) {
        return createDatePickerConfig(minDate, maxDate).setMonthsPlurals(R.plurals.months_label);
    }

    public static void tintImageViewPairWithFlag(ImageView boldTagButton1, ImageView boldTagButton2, int value, boolean isBoldTag) {
        tintImageViewWithFlag(boldTagButton1, value == 1 ? 1 : 0, isBoldTag);
        tintImageViewWithFlag(boldTagButton2, value == -1 ? -1 : 0, isBoldTag);
    }

    /**
     * Sets plural resources for days, hours, minutes and years and selects the long form. Months
     * are only added by createDateRangePicker.
     */
    public static DateDiffFormatter createDatePickerConfig(Date minDate, Date maxDate) {
        return DateDiffFormatter.between(minDate, maxDate)
                .setDaysPlurals(R.plurals.days_label)
                .setHoursPlurals(R.plurals.hours_label)
                .setMinutesPlurals(R.plurals.minutes_label)
                .setYearsPlurals(R.plurals.years_label)
                .setShortForm(false);
    }

    /**
     * A tab position of -1 is treated as unset and replaced with HOT, saved at once. Logout calls
     * this so a logged-out session always has a default tab.
     */
    public static void ensureDefaultPostTab() {
        final Settings s = Settings.getInstance();
        if (s.getDefaultPostTab().getPosition() == -1) {
            s.setDefaultPostTab(PostTab.HOT);
            s.save();
        }
    }

    /**
     * Checks run in order. A profile in its restoring period gets a dialog when the activity can
     * host one. A logged-out user is sent through the auth flow with WritePostActivity as the
     * screen to open afterwards. Only a logged-in user opens the editor directly.
     */
    public static void openWritePost(Activity activity) {
        if (isProfileRestoring() && activity instanceof FragmentActivity) {
            ViewUtils.showProfileRestoringDialog((FragmentActivity) activity);
            return;
        }
        if (Settings.getInstance().getUser() == null) {
            YandexEventHelperKt.sendClickEvent(null, null, -1, activity, ClickType.AddPost);
            final AuthFlowInputData.AnalyticsInputData analyticsInputData
                    = new AuthFlowInputData.AnalyticsInputData(AnalyticsInfo.Empty.INSTANCE, ActionType.PUBLISH);
            final MainInputData mainInputData = new MainInputData(analyticsInputData);
            ru.brilaro.android.feature.main.MainActivity.Companion.launch(activity, mainInputData, WritePostActivity.class);
            return;
        }
        ScreensAnalytics.sendBaseAction("AddPostButtonTap");
        ViewUtils.startActivity(activity, WritePostActivity.class);
    }

    /**
     * Returns null for null input or when writing fails. The Parcel is recycled in finally on
     * every path, after marshall has copied its bytes out.
     */
    public static byte[] marshallParcelables(Parcelable[] postsParcelable) {
        if (postsParcelable == null) return null;

        Parcel p = Parcel.obtain();
        try {
            p.writeParcelableArray(postsParcelable, 0);
            return p.marshall();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            p.recycle();
        }
        return null;
    }

    /**
     * Integer division truncates to whole kilobytes, so 1500 bytes counts as 1 KB.
     */
    public static String formatBytes(Context context, int bytes) {
        int kb = bytes / 1024;
        return formatSizeKb(context, kb);
    }

    /**
     * Below 1024 KB the kilobyte string is used. From there the value is divided as a float, so
     * 2048 KB is formatted as 2.0 MB.
     */
    public static String formatSizeKb(Context context, int kb) {
        String result;
        if (kb < 1024) {
            result = context.getString(R.string.kb_format, (float) kb);
        } else {
            result = context.getString(R.string.mb_format, (float) kb / 1024);
        }
        return result;
    }

    /**
     * The data position is reset to 0 after unmarshall, which leaves it at the end, so the array
     * is read from the start. Classes are loaded with clazz's class loader. Any failure is printed
     * and gives null, and the Parcel is always recycled.
     */
    public static Parcelable[] unmarshallParcelables(byte[] data, Class clazz) {
        Parcelable[] result = null;

        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(data, 0, data.length);
            p.setDataPosition(0);
            result = p.readParcelableArray(clazz.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            p.recycle();
        }
        return result;
    }

    /**
     * duration is in seconds and is multiplied by 1000 for Date. Under an hour it uses mm:ss,
     * otherwise HH:mm:ss; 3725 formats as 01:02:05.
     */
    public static String formatDuration(long duration) {
        if (duration / 3600 < 1)
            return minuteSecondFormat.format(new Date(duration * 1000));
        return timeSecondFormat.format(new Date(duration * 1000));
    }

    /**
     * null gives an empty string. API 24+ passes FROM_HTML_MODE_LEGACY, matching the older
     * single-argument parse.
     */
    public static CharSequence fromHtml(String originalSource) {
        if (originalSource == null) return "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(originalSource, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(originalSource);
        }
    }

    /**
     * Each image tag is resolved through a new HtmlImageGetter bound to the target TextView. No
     * tag handler is supplied, so unknown tags get the default handling.
     */
    public static CharSequence fromHtmlWithImages(String originalSource, TextView target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(originalSource, Html.FROM_HTML_MODE_LEGACY, source -> getHtmlImageApi24(target, source), null);
        }
        return Html.fromHtml(originalSource, source -> getHtmlImageLegacy(target, source), null);
    }

    private static Drawable getHtmlImageApi24(TextView target, String source) {
        return new HtmlImageGetter(target, false, false, null).getDrawable(source);
    }

    private static Drawable getHtmlImageLegacy(TextView target, String source) {
        return new HtmlImageGetter(target, false, false, null).getDrawable(source);
    }

    /**
     * The sign is flipped for negative values drawn from a fresh Random.
     */
    public static long randomPositiveLong() {
        Random random = new Random();
        long result = random.nextLong();
        return result < 0 ? result * (-1) : result;
    }
}
