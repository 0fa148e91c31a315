/*
 * Links a social-network sign-in to an existing account: the user enters a login and password, and
 * the social token and verifier from the launching intent are then attached to that account. A
 * bind-button press or a local broadcast from the login fragment starts AccountApi.authenticate.
 * On success, authListener keeps the returned user and calls BrilaroServerApi.setOauthSettings.
 * When that call succeeds, setSocialListener saves the user, opens MainActivity with the follow-up
 * class and reports device info. An overlay with a spinner stays up from the start of
 * authentication until either request fails or the binding completes.
 */
package ru.brilaro.android.screens.auth;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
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
import ru.brilaro.android.fragments.LoginFragment;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.AccountApi;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.AchievementTracker;

public class BindAccountActivity extends ToolbarActivity {
	private ProgressBar progressBar;
	private View vDisabled;
	/**
	 * Tracks whether the overlay is up; onSaveInstanceState stores it so onCreate can restore the
	 * overlay after recreation.
	 */
	private boolean showProgress = false;

	private LoginFragment frLogin;

	/**
	 * Set only by authListener's success and read by setSocialListener, so it stays null until
	 * authentication has succeeded.
	 */
	private User user = null;
	private SocialNetworkType socialType;
	private String token;
	private String verifier;

	/**
	 * Reads the class that show put under OPEN_AFTER_CLASS; it is null if the extra is absent, and
	 * it is handed to MainActivity once binding succeeds.
	 */
	private Class<?> getOpenAfterLogin() {return (Class<?>)getIntent().getSerializableExtra(OPEN_AFTER_CLASS);}

	/**
	 * Registered in onStart and unregistered in onStop, so broadcasts sent while the activity is
	 * stopped never reach it.
	 */
	private BroadcastReceiver bindReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A login action from the login fragment starts the binding
			onBtnBindClick(null);
		}
	};

	public BindAccountActivity() {
		super(R.layout.activity_bind);
	}

	private static final String OPEN_AFTER_CLASS = "class";

	/**
	 * Puts each argument under the extra key that onCreate or getOpenAfterLogin reads back, so
	 * these keys must stay in step.
	 */
	public static void show(final Activity activity, final SocialNetworkType type, final String accessToken, final String verifier, final Class<?> openAfterClass) {
		final Intent intent = new Intent(activity, BindAccountActivity.class);
		intent.putExtra("socialType", type);
		intent.putExtra("socialAccessToken", accessToken);
		intent.putExtra("socialVerifier", verifier);
		intent.putExtra(OPEN_AFTER_CLASS, openAfterClass);
		ViewUtils.startActivity(activity, intent);
	}

	/**
	 * Fades the overlay and spinner in or out over 200 ms. When hiding, the overlay becomes GONE
	 * only after its fade ends, so it stays visible while fading. The spinner drawable is stopped
	 * at once, while its alpha is still animating.
	 */
	private void showProgress(final boolean show) {
		showProgress = show;

		if (show) {
			vDisabled.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(vDisabled, "alpha", new float[]{0, 1}).setDuration(200).start();

			progressBar.getDrawable().start();
			ObjectAnimator.ofFloat(progressBar, "alpha", new float[]{0, 1}).setDuration(200).start();
		} else {
			final ObjectAnimator animator = ObjectAnimator.ofFloat(vDisabled, "alpha", new float[]{1, 0});
			animator.addListener(new AnimatorEndListener() {
				@Override
				public void onAnimationEnd(final Animator animation) {
					super.onAnimationEnd(animation);
					vDisabled.setVisibility(View.GONE);
				}
			});
			animator.setDuration(200).start();

			ObjectAnimator.ofFloat(progressBar, "alpha", new float[]{1, 0}).setDuration(200).start();

			progressBar.getDrawable().stop();
		}
	}

	/**
	 * The view is never used, which lets the broadcast receiver call this with null; if the login
	 * fragment reports an error, no request is sent.
	 */
	public void onBtnBindClick(final View view) {
		if (frLogin.getError()) {
			return;
		}
		ViewUtils.hideKeyboard(this);
		AccountApi.authenticate(frLogin.getLogin(), frLogin.getPassword(), authListener);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.title_login);

		socialType = (SocialNetworkType) getIntent().getSerializableExtra("socialType");
		token = getIntent().getStringExtra("socialAccessToken");
		verifier = getIntent().getStringExtra("socialVerifier");

		frLogin = (LoginFragment)getSupportFragmentManager().findFragmentById(R.id.fr_login);
		vDisabled = findViewById(R.id.v_disabled);
		progressBar = findViewById(R.id.pr);
		progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.progress_bar_color));
		progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.colorProgressBarBackground)));

		// The overlay's visibility and alpha, the flag and the spinner are restored here, with no fade.
		if (savedInstanceState != null && savedInstanceState.getBoolean("progress")) {
			showProgress = true;
			progressBar.getDrawable().start();
			vDisabled.setVisibility(View.VISIBLE);
			vDisabled.setAlpha(1);
			progressBar.setAlpha(1);
		}

		// Both listeners are registered during creation, before a click or a broadcast can start a
		// request.
		authListener.register();
		setSocialListener.register();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same "progress" key that onCreate checks.
		outState.putBoolean("progress", showProgress);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only this action string triggers binding, and only while the activity is started.
		LocalBroadcastManager.getInstance(this).registerReceiver(bindReceiver, new IntentFilter("ru.brilaro.android.fragments.LoginFragment.ACTION_LOGIN"));
	}

	@Override
	protected void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(bindReceiver);
	}

	/**
	 * onStart shows the overlay and onError hides it, but onSuccess leaves it up because the
	 * binding request follows straight away.
	 */
	private BrilaroCallListener authListener = new BrilaroCallListener(this, false) {
		@Override
		protected void onError(final ApiResult result) {
			super.onError(result);
			showProgress(false);
		}

		@Override
		public void onStart() {
			super.onStart();
			showProgress(true);
		}

		@Override
		public void onSuccess(final ApiResult result) {
			super.onSuccess(result);
			user = result.getData(User.class);

			// The social type goes over as its enum constant name in lower case, along with the
			// token and verifier taken from the intent.
			BrilaroServerApi.setOauthSettings(user.getId(),
											 socialType.name().toLowerCase(),
											 token,
											 verifier,
											 setSocialListener
			);
		}
	};

	/**
	 * Has no onStart override, so the overlay shown during authentication stays up through this
	 * second request until it succeeds or fails.
	 */
	private BrilaroCallListener setSocialListener = new BrilaroCallListener(this, false) {
		@Override
		protected void onError(final ApiResult result) {
			super.onError(result);
			showProgress(false);
		}

		@Override
		public void onSuccess(final ApiResult result) {
			super.onSuccess(result);
			showProgress(false);

			// The user is saved before MainActivity opens, so the next screen finds the signed-in
			// user.
			Settings.getInstance().setUser(user);
			Settings.getInstance().save();
			MainActivity.showAndOpenAfterThat(getActivity(), getOpenAfterLogin());

			AppUtils.onLoginSuccess();

			AchievementTracker.reportLogin();

			// Removes "GMT" from the short standard-time name: a zone shown as "GMT+03:00" is sent
			// as "+03:00", while a zone with a lettered abbreviation is sent unchanged.
			String time_zone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
			// The response is not used beyond the adapter's default success handling.
			BrilaroApi.setDeviceInfo(AnalyticsUtilsKt.getUnauthId(BindAccountActivity.this), time_zone, new RequestListenerAdapter() {
				@Override
				protected void onSuccess(final ApiResult result) {
					super.onSuccess(result);
				}
			});
		}
	};
}
