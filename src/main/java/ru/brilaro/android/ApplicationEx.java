/*
 * Sets up the app process: it builds the dependency component and, only in the main process,
 * initializes networking, settings, ads, analytics and crash SDKs, then starts a self-rescheduling
 * experiments fetch. Process-wide values such as the app context, device info, token and instance
 * id live in static fields read through static getters. An activity lifecycle tracker registered
 * in onCreate sends a one-time app-enter event, forwards resume and pause to Adjust, and queues an
 * analytics upload when the last resumed activity pauses. Configuration changes reapply locales
 * and, on a font-scale or density change, refresh text paints and broadcast an exit action
 * locally.
 */
package ru.brilaro.android;

import flow.MainComponent;

import com.briletec.server.DiskCache;

import jsonrpc.ApiResponse;
import jsonrpc.ApiResponseCallback;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.di.AppComponent;
import app.di.FlowComponent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.briletec.server.http.HttpHelper;
import com.briletec.utils.AnalyticsTracker;
import com.briletec.utils.ErrorReporter;
import com.briletec.utils.UrlUtils;
import com.vk.api.sdk.VK;
import com.yandex.mobile.ads.common.MobileAds;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import ru.brilaro.android.blocked_users.db.BlockedUsersDatabaseHolder;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.clickhouse.db.EventsDatabaseInstance;
import ru.brilaro.android.data.experiments.ExperimentActiveGetJsonResponse;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.feature.main.MainInputData;
import ru.brilaro.android.model.FontSizeOffset;
import ru.brilaro.android.model.ads.YandexAdsManager;
import ru.brilaro.android.model.managers.InstreamAdsManger;
import ru.brilaro.android.model.managers.RefreshManager;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.SplashActivity;
import ru.brilaro.android.server.ApiHostConfig;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.services.AnalyticsWorker;
import ru.brilaro.android.utils.AdvertisingIdHelper;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.ExperimentManager;
import ru.brilaro.android.utils.NetworkMonitor;
import ru.brilaro.android.utils.PostLayoutUtils;

import timber.log.Timber;

import vkauth.VkAuthWebViewClient;

public class ApplicationEx extends Application implements MainComponent.Provider {
    /**
     * This is the only locale handed to UrlUtils.applyLocales, in both onCreate and
     * onConfigurationChanged.
     */
    private static final List supportedLocales = Collections.singletonList("ru");

    /**
     * Built when the Application object is constructed, so it exists before onCreate injects into
     * this instance and before createMainComponent can be called.
     */
    private final AppComponent appComponent = FlowComponent.factory().create(this);

    /**
     * Last seen font scale and density. Both stay -1 until onCreate reads the current
     * configuration, and onConfigurationChanged compares against them to decide whether text
     * paints need rebuilding.
     */
    private float lastFontScale = -1.0f;
    private float lastDensityDpi = -1.0f;
    /**
     * Keeps loadExperiments from starting a second request while one is in flight; both callbacks
     * clear it before scheduling the next attempt.
     */
    private boolean experimentsLoading = false;

    private void persistExperiments(List experiments) {
        ExperimentManager.INSTANCE.saveExperiments(getAppContext(), experiments);
    }

    /**
     * Fetches active experiments and keeps polling. A response with data is saved and fetched
     * again after 1_800_000 ms (30 minutes). A response without data retries after 60_000 ms (1
     * minute) and leaves saved experiments untouched. A network failure saves an empty list and
     * retries after 1 minute. Retries are posted to a main-looper Handler, so a callback on any
     * thread schedules the next call on the main thread.
     */
    private void loadExperiments() {
        if (experimentsLoading) {
            return;
        }
        experimentsLoading = true;
        BrilaroApi.getActiveExperiments(new ApiResponseCallback() {
            @Override
            public void onResponse(final ApiResponse response) {
                experimentsLoading = false;
                if (response == null || response.getData() == null) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> loadExperiments(), 60_000);
                    return;
                }
                persistExperiments(((ExperimentActiveGetJsonResponse) response.getData()).getResult());
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> loadExperiments(), 1_800_000);
            }

            @Override
            public void onFailure(IOException e) {
                experimentsLoading = false;
                // Replaces the stored experiments with an empty list, so after a failed request no
                // previously saved experiments are kept.
                persistExperiments(new ArrayList());
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> loadExperiments(), 60_000);
            }
        });
    }

    /**
     * Stays true until the first activity of this process is created, so the app-enter event is
     * sent once per process.
     */
    private static boolean appEnterPending = true;
    /**
     * Counts resumed activities: onActivityResumed adds one and onActivityPaused subtracts one.
     */
    private static int startedActivityCount = 0;

    private static final class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull final Activity activity, final Bundle savedInstanceState) {
            // Passes the stored push-launch flag with the event, then clears and saves it so it is
            // reported only with this entry.
            if (isAppEnterPending()) {
                long timeNow = System.currentTimeMillis();
                YandexEventHelperKt.sendAppEnterEvent(
                        timeNow,
                        AppUtils.getUserId(),
                        NetworkMonitor.INSTANCE.toNetworkType(NetworkMonitor.INSTANCE.detectConnectionType(activity)),
                        false,
                        activity,
                        Settings.getInstance().getIsAppLaunchedFromPush()
                );
                Settings.getInstance().setIsAppLaunchedFromPush(false);
                Settings.getInstance().save();
            }
            // Cleared on every creation, so only the first created activity sends the event.
            setAppEnterPending(false);
        }

        @Override
        public void onActivityStarted(@NonNull final Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull final Activity activity) {
            setStartedActivityCount(getStartedActivityCount() + 1);
            Adjust.onResume();
            AnalyticsUtilsKt.setSessionId(activity);
        }

        @Override
        public void onActivityPaused(@NonNull final Activity activity) {
            Adjust.onPause();
            setStartedActivityCount(getStartedActivityCount() - 1);
            // When no resumed activity remains, this queues AnalyticsWorker to run once the
            // network is connected; SplashActivity pauses are excluded. The unique name with KEEP
            // leaves an already pending job in place instead of adding another. The outgoing
            // activity pauses before the next one resumes, so the count can also reach zero
            // briefly while moving between activities.
            if (getStartedActivityCount() == 0 && !(activity instanceof SplashActivity)) {
                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();

                OneTimeWorkRequest backupWork = new OneTimeWorkRequest.Builder(AnalyticsWorker.class)
                        .setConstraints(constraints)
                        .build();

                WorkManager.getInstance(activity.getApplicationContext())
                        .enqueueUniqueWork("SendAnalytics", ExistingWorkPolicy.KEEP, backupWork);
            }
        }

        @Override
        public void onActivityStopped(@NonNull final Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull final Activity activity) {

        }
    }

    private static boolean isAppEnterPending() {
        return appEnterPending;
    }

    private static int getStartedActivityCount() {
        return startedActivityCount;
    }

    private static void setAppEnterPending(boolean enter) {
        appEnterPending = enter;
    }

    private static void setStartedActivityCount(int value) {
        startedActivityCount = value;
    }

    public static String getInstanceId() {
        return instanceId;
    }

    private static String instanceId = null;
    private static String registrationToken = null;
    private static String deviceInfo = null;
    private static Context appContext = null;

    public static String getRegistrationToken() {
        return registrationToken;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean preventOpenAutoMainScreen;

    /**
     * True once the app runs in its main process (set in onCreate). Gates the stored API host and
     * the tester's server list.
     */
    public static boolean appActive;

    static {
        // Runs when the class loads, before any instance exists; onCreate repeats the same call.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Finds the name of the process with the given pid among the running app processes. It returns
     * null if that list is unavailable or the pid is not in it, and callers treat null as not
     * being the main process.
     */
    private static String getProcessName(Context context, int processId) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.pid == processId) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Filled by appComponent.inject in onCreate; it is package-private so HttpClientSetter can
     * assign it.
     */
    @Inject
    OkHttpClient httpClient;

    @Override
    public MainComponent createMainComponent(MainActivity activity, MainInputData data) {
        // Delegates to the main flow factory of appComponent for the given activity and input
        // data.
        return appComponent.mainFlowProvider().createComponent(activity, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the process named after the package reacts; the app's other processes skip the
        // locale and paint updates.
        final String mProcess = ApplicationEx.getProcessName(ApplicationEx.this, android.os.Process.myPid());
        if (mProcess == null || !mProcess.equals(getApplicationContext().getPackageName())) {
            return;
        }
        UrlUtils.applyLocales(ApplicationEx.this, supportedLocales);
        boolean force = false;
        if (lastFontScale != newConfig.fontScale) {
            lastFontScale = newConfig.fontScale;
            force = true;
        }
        if (lastDensityDpi != newConfig.densityDpi) {
            lastDensityDpi = newConfig.densityDpi;
            force = true;
        }

        // Locales are reapplied on every change, but text paints are rebuilt only when font scale
        // or density differs from the last value seen. For example, a fontScale change from 1.0 to
        // 1.3 sets force.
        if (!force) return;

        PostLayoutUtils.updateTextPaints(ApplicationEx.this);

        // Sent through LocalBroadcastManager, so only receivers registered in this process get the
        // exit action.
        Intent intent = new Intent("ru.brilaro.android.ACTION_EXIT");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so that getAppContext works for everything that runs during
        // the rest of startup.
        appContext = this;
        super.onCreate();
        // Must run before httpClient is read by BrilaroApi.initClient and HttpHelper.init.
        appComponent.inject(ApplicationEx.this);

        // Runs in every process, before the main-process check.
        DiskCache.init(this);

        // Everything below runs only in the main process; other processes return here with just
        // injection and the disk cache set up.
        String mProcess = ApplicationEx.getProcessName(ApplicationEx.this, android.os.Process.myPid());
        if (mProcess == null || !mProcess.equals(getApplicationContext().getPackageName())) {
            return;
        }

        AnalyticsUtilsKt.setAppLaunchTime(System.currentTimeMillis(), ApplicationEx.this);
        AnalyticsUtilsKt.setStartTimeCounted(true, ApplicationEx.this);

        appActive = true;
        ApiHostConfig.restoreHost(ApplicationEx.appContext);
        BrilaroApi.initClient(httpClient);
        MobileAds.initialize(this, ApplicationEx::doNothing);

        com.clevertap.android.sdk.ActivityLifecycleCallback.register(this);

        VkAuthWebViewClient.initVkSdk(this);
        VK.initialize(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        deviceInfo = AppUtils.getAndroidId(this);

        // The value fetched asynchronously is stored by setRegistrationToken, and ignoreError
        // drops failures, leaving the stored token unchanged.
        AdvertisingIdHelper.fetchAdvertisingId(ApplicationEx::setRegistrationToken, ApplicationEx::ignoreError);

        // Seeds the values onConfigurationChanged compares against, so the first change is
        // measured from the startup configuration.
        lastFontScale = getResources().getConfiguration().fontScale;
        lastDensityDpi = getResources().getConfiguration().densityDpi;

        HttpHelper.init(this, httpClient);

        // Must come before every Settings.getInstance call below, including those in the activity
        // tracker registered later.
        Settings.initInstance(this);

        InstreamAdsManger.INSTANCE.init(appContext);

        UrlUtils.applyLocales(ApplicationEx.this, supportedLocales);

        // A stored version code of -1 sets the default font size before paints are built in the
        // next step.
        if (Settings.getInstance().getVersionCode() == -1) {
            FontSizeOffset.setDefaultFontSize(this);
        }
        PostLayoutUtils.updateTextPaints(this);

        RefreshManager.initInstance(this);

        final String yandexApiKey = getString(R.string.adjust_data_key);
        Timber.plant(new Timber.DebugTree());
        AdjustConfig config = new AdjustConfig(
                ApplicationEx.this,
                yandexApiKey,
                AdjustConfig.ENVIRONMENT_PRODUCTION);

        Adjust.onCreate(config);

        // Registered after Settings is initialized, because its callbacks read and save Settings.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        EventsDatabaseInstance.init(this);
        BlockedUsersDatabaseHolder.initDatabase(this);
        // Any exception from these SDK setups is caught and printed, so the remaining startup
        // steps still run.
        try {
            ErrorReporter.init(this);
            AnalyticsTracker.init(this);
            FirebaseMessaging.getInstance()
                    .setAutoInitEnabled(true);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);


            // Creating an AppMetrica client configuration
            AppMetricaConfig config1 = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
            // Initializing AppMetrica
            AppMetrica.activate(getApplicationContext(), config1);
            AppMetrica.enableActivityAutoTracking(this);
            AppsFlyerLib.getInstance().start(this, getString(R.string.apps_flyer_key));
        } catch (Exception e) {
            e.printStackTrace();
        }

        YandexAdsManager.initialize(ApplicationEx.appContext);

        recordInstallDate();
        Settings settings = Settings.getInstance();
        // Onboarding is flagged when the unauth id timestamp is 0; this check runs before
        // setUnauthId below.
        settings.setShouldShowOnboarding(AnalyticsUtilsKt.getUnauthIdTs(appContext) == 0L);
        settings.setIsNeedCheckPush(true);
        settings.save();

        AnalyticsUtilsKt.setUnauthId(this);

        // Starts the experiments polling loop, which is reached only in the main process.
        loadExperiments();
    }

    /**
     * Writes the install time only when both the stored version code and the install date are
     * still -1, so later launches with a saved date leave it unchanged.
     */
    private void recordInstallDate() {
        Settings settings = Settings.getInstance();
        if (settings.getVersionCode() == -1 && settings.getAppInstallDate() == -1L) {
            settings.setAppInstallDate(System.currentTimeMillis());
            settings.save();
        }
    }

    /**
     * Used as the completion callback for MobileAds.initialize.
     */
    private static void doNothing() {
    }

    /**
     * Starts SplashActivity in a new task, finishes the caller, then exits the process. Static
     * fields such as appEnterPending and startedActivityCount therefore start fresh when the
     * process is created again.
     */
    public static void restartApp(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        Runtime.getRuntime().exit(0);
    }

    /**
     * A Kotlin-typed callback that stores the fetched value and returns null in place of Unit.
     */
    private static Unit setRegistrationToken(String token) {
        registrationToken = token;
        return null;
    }

    private static Unit ignoreError(Throwable t) {
        return null;
    }

    public static void setInstanceId(String id) {
        instanceId = id;
    }
}
