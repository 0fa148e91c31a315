/*
 * Base screen that applies a theme, builds the content view, and sets up an optional toolbar and
 * promo bar. It also wires app-wide local broadcasts. The constructors fix the theme and layout;
 * onCreate uses getView() when a subclass overrides it and inflates layoutResId otherwise. The
 * exit receiver lives from onCreate to onDestroy, while the message and rate-app receivers live
 * only from onStart to onStop. The static showMessage stores text in Settings and broadcasts it;
 * started screens show it in a dialog and clear it, and screens that start later pick it up in
 * onStart. Draft and DataUpdater state go through the instance bundle, DataUpdater is started and
 * stopped with the screen, and background and foreground changes send analytics events.
 */
package ru.brilaro.android.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.server.DiskCache;
import com.briletec.utils.AnalyticsTracker;

import social.SocialSignIn;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.R;
import ru.brilaro.android.animations.LeakFreeSupportSharedElementCallback;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.PromoButtonTopBarView;
import ru.brilaro.android.dialogs.RateAppDialog;
import ru.brilaro.android.dialogs.WhatsNewDialog;
import ru.brilaro.android.model.CommonSettings;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.ThemeType;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.DraftManager;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.ActivityTouchHandler;
import ru.brilaro.android.utils.NetworkMonitor;
import ru.brilaro.android.utils.ExperimentManager;
import ru.brilaro.android.utils.AppUtils;

public class ToolbarActivity extends ActivityEx implements DataUpdater.OnUpdateCallback
{
    private final ThemeType themeType;
    /**
     * Stays 0 for the constructors that take no layout, in which case onCreate only gets content
     * if getView is overridden to return a view.
     */
    private int layoutResId = 0;
    private Toolbar toolbar = null;
    protected PromoButtonTopBarView flPromoTopBar = null;
    /**
     * Set through setSocialNetwork; while it is non-null, onResume unlocks screen orientation and
     * onActivityResult passes results on to it.
     */
    protected SocialSignIn socialNetwork = null;

    /**
     * Receives every touch event in dispatchTouchEvent before normal dispatch.
     */
    private final ActivityTouchHandler keyboardController = new ActivityTouchHandler(this);

    /**
     * Built in both base constructors with this activity for both arguments; its state is saved
     * and restored with the instance bundle, and it is started and stopped alongside onStart and
     * onStop.
     */
    private final DataUpdater dataUpdater;

    /**
     * Tapping the toolbar sends a scroll-to-start broadcast to whichever receivers listen for it.
     */
    private final View.OnClickListener toolbarClickListener = view ->
            LocalBroadcastManager.getInstance(ToolbarActivity.this).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));

    public ToolbarActivity()
    {
        this(ThemeType.BASE);
    }

    public ToolbarActivity(ThemeType themeType)
    {
        this.themeType = themeType;
        dataUpdater = new DataUpdater(this, this);
    }

    public ToolbarActivity(int layout)
    {
        this(layout, ThemeType.BASE);
    }

    public ToolbarActivity(int layout, ThemeType themeType)
    {
        this.layoutResId = layout;
        this.themeType = themeType;
        dataUpdater = new DataUpdater(this, this);
    }

    /**
     * The default null makes onCreate inflate layoutResId instead.
     */
    protected @Nullable View getView()
    {
        return null;
    }

    /**
     * The message is saved before the broadcast, so a screen that is not started when the
     * broadcast goes out still finds it in Settings on its next onStart.
     */
    public static void showMessage(Context context, String message)
    {
        Settings settings = Settings.getInstance();
        settings.setMessage(message);
        settings.save();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ru.brilaro.android.ACTION_MESSAGE"));
    }

    /**
     * An empty stored message means nothing is pending. The message is cleared and saved before
     * the dialog opens, so once one receiver has handled it, later calls find it empty and show
     * nothing; the stored version code and name are updated at the same time.
     */
    private void showMessage()
    {
        if (this instanceof SplashActivity)
            return;

        Settings settings = Settings.getInstance();
        String message = settings.getMessage();

        if (TextUtils.isEmpty(message))
            return;

        settings.setMessage("");
        settings.setVersionCode(281);
        settings.setVersionName("1.21.40");
        settings.save();

        WhatsNewDialog.show(this, message);
    }

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            showMessage();
        }
    };

    private final BroadcastReceiver showAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RateAppDialog.show(ToolbarActivity.this);
        }
    };

    /**
     * Registered in onCreate and removed only in onDestroy, so stopped screens in the back stack
     * also finish when the exit broadcast is sent.
     */
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            finish();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        keyboardController.handleTouch(event);
        try
        {
            return super.dispatchTouchEvent(event);
        }
        catch (Exception ignored)
        {
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // Registered first, before super.onCreate, so this screen finishes on an exit broadcast
        // from the very start of its life.
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter("ru.brilaro.android.ACTION_EXIT"));

        setEnterSharedElementCallback(new LeakFreeSupportSharedElementCallback());
        setExitSharedElementCallback(new LeakFreeSupportSharedElementCallback());

        super.onCreate(bundle);
        AnalyticsTracker.getAnalytics().setCurrentScreen(this, this.getClass().getSimpleName(), null);

        Settings settings = Settings.getInstance();
        settings.isDark(this); // return value is ignored
        // The theme is applied before setContentView, so the inflated layout picks it up.
        setTheme(themeType.getThemeId(this));

        // Reads back the same bundle that onSaveInstanceState writes below, before the content is
        // built.
        DraftManager.getInstance().restoreInstanceState(bundle);
        dataUpdater.restoreInstanceState(bundle);

        View view = getView();
        if (view != null)
            setContentView(view);
        else
            setContentView(layoutResId);

        toolbar = findViewById(R.id.toolbar);
        flPromoTopBar = findViewById(R.id.flPromoTopBar);

        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            toolbar.setOnClickListener(toolbarClickListener);
        }

        // The promo bar starts hidden and only gets data for two experiment groups, and only when
        // the common settings hold a non-empty promo button.
        if (flPromoTopBar != null) {
            flPromoTopBar.setVisibility(View.GONE);
            ExperimentManager experimentManager = ExperimentManager.INSTANCE;
            if (experimentManager.isFollowingTopBannerGroupB(this)
                    || experimentManager.isFollowingTopBannerGroupC(this)) {
                CommonSettings commonSettings = Settings.getInstance().getCommonSettings();
                if (commonSettings != null
                        && commonSettings.getPromoButtonTopbar() != null
                        && commonSettings.getPromoButtonTopbar().isNotEmpty()) {
                    flPromoTopBar.setPromoButtonTopBar(commonSettings.getPromoButtonTopbar());
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        DraftManager.getInstance().saveInstanceState(outState);
        dataUpdater.saveInstanceState(outState);
    }

    /**
     * The update callbacks do nothing here; subclasses override the ones they need.
     */
    @Override
    public void onPostsUpdate(EntityData[] posts)
    {

    }

    @Override
    public void onPostRemoved(EntityData[] posts)
    {

    }

    @Override
    public void onSubscribeUpdate(int userId, boolean state)
    {

    }

    @Override
    public void onCommentsUpdate(EntityData[] comments)
    {

    }

    @Override
    public void onCommentsRemoved(EntityData[] comments)
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Orientation is unlocked on return while a social sign-in object is attached.
        if (socialNetwork != null)
            AppUtils.unlockScreenOrientation(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Records this activity's toString as the current instance id each time a screen starts.
        ApplicationEx.setInstanceId(this.toString());
        dataUpdater.onStart();
        // Runs before the message receiver is registered, so a message stored while this screen
        // was stopped is shown now rather than waiting for another broadcast.
        showMessage();

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(messageReceiver, new IntentFilter("ru.brilaro.android.ACTION_MESSAGE"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(showAppReceiver, new IntentFilter("ru.brilaro.android.ACTION_RATE_APP"));
    }

    public void setSocialNetwork(SocialSignIn socialNetwork)
    {
        this.socialNetwork = socialNetwork;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showAppReceiver);
        dataUpdater.onStop();
    }

    public Toolbar getToolbar()
    {
        return toolbar;
    }

    @Override
    protected void onDestroy()
    {
        // Removed here, not in onStop, to match the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);

        super.onDestroy();
    }

    @Override
    protected void lockScreen()
    {
        super.lockScreen();
        YandexEventHelperKt.sendAppExitEvent(AppUtils.getUserId(), this);
    }

    @Override
    protected void appWillEnterForeground()
    {
        super.appWillEnterForeground();
        // The launched-from-push flag is sent with the enter event and then reset and saved, so
        // later returns to the foreground are not counted as push launches.
        YandexEventHelperKt.sendAppEnterEvent(
                0L,
                AppUtils.getUserId(),
                NetworkMonitor.INSTANCE.toNetworkType(NetworkMonitor.INSTANCE.detectConnectionType(this)),
                true,
                this,
                Settings.getInstance().getIsAppLaunchedFromPush()
        );

        Settings.getInstance().setIsAppLaunchedFromPush(false);
        Settings.getInstance().save();
    }

    @Override
    protected void appDidEnterBackground()
    {
        super.appDidEnterBackground();
        YandexEventHelperKt.sendAppExitEvent(AppUtils.getUserId(), this);
        // Every disk cache entry is cleared when the app goes to the background.
        DiskCache.getInstance().clearAll();
        DiskCache.getInstance().removeExpired();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the attached social sign-in object, which is how it
        // receives the outcome of a sign-in flow it started.
        if (socialNetwork != null)
        {
            socialNetwork.onActivityResult(requestCode, resultCode, data);
        }
    }
}
