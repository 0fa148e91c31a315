/*
 * Runs the sign-in screen, which combines a password form fragment, a social sign-in fragment, and
 * a VK auth fragment that is added on demand. Password sign-in, triggered by the button or by a
 * local broadcast, and the VK token returned as a fragment result both go through authListener.
 * The social fragment reports its own progress through progressListener. On success the user is
 * saved, MainActivity opens with the optional target class, and analytics and device info are
 * sent. The receiver lives from onStart to onStop and authListener from onCreate to onDestroy.
 */
package ru.brilaro.android.screens.auth;

import app.analytics.FeedType;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListenerAdapter;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.ViewUtils;

import java.util.TimeZone;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.RegistrationType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.LoginFragment;
import ru.brilaro.android.fragments.LoginSocialFragment;
import ru.brilaro.android.fragments.VKAuthFragment;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.AccountApi;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AchievementTracker;
import ru.brilaro.android.utils.AppUtils;

public class LoginActivity extends ToolbarActivity {
    /**
     * The value is a Class, read back with getSerializableExtra and forwarded to RegisterActivity,
     * the social fragment and MainActivity.
     */
    public static final String EXTRA_OPEN_AFTER_LOGIN = "class";
    private LoginSocialFragment frLoginSocial;
    private LoginFragment frLogin;
    private View vDisabled;
    private ProgressBar progressBar;
    /**
     * Tracks the overlay state so it can be written to the instance state under "progress".
     */
    private boolean showProgress = false;

    public LoginActivity() {
        super(R.layout.activity_login);
    }

    private Class<?> getOpenAfterLogin() {
        return (Class<?>) getIntent().getSerializableExtra(EXTRA_OPEN_AFTER_LOGIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.screen_name_login);
        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.AUTHORIZATION, this);

        // The layout must contain both fragments, because later code calls them without checking
        // for null.
        frLoginSocial = (LoginSocialFragment) getSupportFragmentManager().findFragmentById(R.id.fr_login_social);
        frLogin = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.fr_login);
        vDisabled = findViewById(R.id.standard_progress_fade_view);
        progressBar = findViewById(R.id.standard_marker_progress_bar);

        progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.red_500));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.colorSurface)));

        // Restores the overlay at full opacity with no fade when the activity was recreated
        // mid-request.
        if (savedInstanceState != null && savedInstanceState.getBoolean("progress")) {
            vDisabled.setVisibility(View.VISIBLE);
            vDisabled.setAlpha(1f);
            progressBar.setAlpha(1f);
        }

        authListener.register();

        // Gives the social fragment hooks for the overlay and the VK button, plus the class to
        // open after its own sign-in.
        frLoginSocial.setProgressListener(progressListener);
        frLoginSocial.setVkClickListener(vkClickListener);
        frLoginSocial.setOpenAfterLogin(getOpenAfterLogin());

        // The VK fragment posts its token under this request key. A missing or empty token sends
        // no request, and the verifier is passed as an empty string.
        getSupportFragmentManager().setFragmentResultListener("VKAuthFragment_RequestKey", this, (requestKey, bundle) -> {
            String accessToken = bundle.getString("VKAuthFragment_AccessToken");
            if (accessToken != null && !accessToken.isEmpty()) {
                AccountApi.socialAuth(SocialNetworkType.VK.name().toLowerCase(), accessToken, "", authListener);
                AppUtils.unlockScreenOrientation(this);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        authListener.cancelLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A broadcast from LoginFragment starts the same path as the login button; the null view is
     * never read by onBtnLoginClick.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBtnLoginClick(null);
        }
    };

    private final LoginSocialFragment.ProgressListener progressListener = new LoginSocialFragment.ProgressListener() {
        @Override public void onStart() { showProgress(true); }
        @Override public void onStop() { showProgress(false); }
    };

    /**
     * Adds the VK fragment over main_content and onto the back stack, so Back removes it.
     * commitAllowingStateLoss lets the commit proceed even after the state has been saved.
     */
    private final LoginSocialFragment.VkClickListener vkClickListener = () -> {
        VKAuthFragment fragment = VKAuthFragment.create();
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, fragment).addToBackStack(null).commitAllowingStateLoss();
    };

    /**
     * All sign-in routes on this screen share this listener, so the overlay and success handling
     * behave the same for password and VK logins.
     */
    private final BrilaroCallListener authListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            showProgress(false);
        }

        @Override
        public void onStart() {
            super.onStart();
            showProgress(true);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            ScreensAnalytics.sendBaseAction("SignInSuccess");
            showProgress(false);
            User user = result.getData(User.class);
            Settings.getInstance().setUser(user);
            Settings.getInstance().save();
            MainActivity.showAndOpenAfterThat(getActivity(), getOpenAfterLogin());
            AppUtils.onLoginSuccess();
            AchievementTracker.reportLogin();
            YandexEventHelperKt.sendAuthEvent(user.getId(), LoginActivity.this);
            // Same zone string as at registration: "GMT+03:00" becomes "+03:00", and named zones
            // stay as they are.
            String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
            BrilaroApi.setDeviceInfo(AnalyticsUtilsKt.getUnauthId(LoginActivity.this), timeZone, new RequestListenerAdapter() {
                @Override
                protected void onSuccess(ApiResult result) {
                    super.onSuccess(result);
                }
            });
        }
    };

    /**
     * The receiver is registered only while the activity is started, so broadcasts that arrive
     * while it is stopped are not handled.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter loginFilter = new IntentFilter("ru.brilaro.android.fragments.LoginFragment.ACTION_LOGIN");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    /**
     * Fades the overlay and bar together over 200 ms; on hide, the overlay switches to GONE only
     * after its fade-out ends.
     */
    private void showProgress(boolean show) {
        showProgress = show;
        if (showProgress) {
            vDisabled.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(vDisabled, "alpha", 0f, 1f).setDuration(200).start();
            progressBar.getDrawable().start();
            ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f).setDuration(200).start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(vDisabled, "alpha", 1f, 0f);
            animator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    vDisabled.setVisibility(View.GONE);
                }
            });
            animator.setDuration(200).start();
            ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f).setDuration(200).start();
            progressBar.getDrawable().stop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("progress", showProgress);
    }

    /**
     * Forwards the post-login target, so a successful registration opens the same screen as a
     * login would.
     */
    public void onBtnCreateAccountClick(View view) {
        ScreensAnalytics.sendBaseAction("SignUpButtonTap");
        YandexEventHelperKt.sendRegistrationClickEvent(RegistrationType.PHONE, this);
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra(EXTRA_OPEN_AFTER_LOGIN, getOpenAfterLogin());
        ViewUtils.startActivity(this, intent);
    }

    public void onBtnLoginClick(View view) {
        // If the form fragment reports an error, the method returns without sending any request.
        if (frLogin.getError()) {
            return;
        }

        ViewUtils.hideKeyboard(this);
        AccountApi.authenticate(frLogin.getLogin(), frLogin.getPassword(), authListener);
    }
}
