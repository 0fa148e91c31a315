/*
 * Runs the login screen, which hosts a credential form fragment and a social login fragment and
 * covers the screen with an overlay and spinner while a login is running. Both the form's request
 * callback and the social fragment's listener call setProgressVisible, whose inProgress flag is
 * saved so a recreated screen shows the overlay again straight away. On a successful form login
 * the returned user is stored in Settings and saved, then the main screen is started. The request
 * callback is attached in onCreate and detached in onDestroy.
 */
package ru.brilaro.android.screens;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.briletec.controls.MaterialProgressBar;
import com.briletec.dialogs.DialogsCreator;
import com.briletec.server.data.JsResult;
import com.briletec.utils.ActivityUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.AnimatorEndListener;
import ru.brilaro.android.fragments.LoginFragment;
import ru.brilaro.android.fragments.LoginSocialFragment;
import ru.brilaro.android.model.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.server.ApiRequests;
import ru.brilaro.android.server.ResponseCallback;
import ru.brilaro.android.utils.AppUtils;

public class LoginActivity extends BaseActivity2 {
	private LoginFragment loginFragment;
	private LoginSocialFragment socialFragment;
	private View disabledOverlay = null;
	private MaterialProgressBar progressBar = null;
	/**
	 * Holds the last value given to setProgressVisible; it is saved under "progress".
	 */
	private boolean inProgress = false;

	public LoginActivity() {
		super(R.layout.activity_login);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.login);

		socialFragment = (LoginSocialFragment) getSupportFragmentManager().findFragmentById(R.id.fr_login_social);
		loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.fr_login);

		disabledOverlay = findViewById(R.id.v_disabled);
		progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
		progressBar.setColorSchemeColors(ContextCompat.getColor(this, R.color.green));
		progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getAttrResourceId(this, R.attr.control_color)));

		// Restores only the end state of the overlay and spinner, without animating. inProgress is
		// restored here along with it.
		if (savedInstanceState != null)
			if (savedInstanceState.getBoolean("progress")) {
				inProgress = true;
				disabledOverlay.setVisibility(View.VISIBLE);
				disabledOverlay.setAlpha(1f);
				progressBar.start();
				progressBar.setAlpha(1f);
			}

		// Paired with detach in onDestroy so the callback is bound only while this activity
		// exists.
		requestCallback.attach(this);

		// Social login reports its start and finish here, sharing the same overlay as the form
		// login.
		socialFragment.setLoginListener(socialListener);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("progress", inProgress);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestCallback.detach();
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

	/**
	 * Showing makes the overlay visible before fading it in over 200 ms, and restarts the spinner
	 * from a reset state; hiding fades both out and sets the overlay to GONE only when its fade
	 * ends, so it stays in the layout for the whole fade.
	 */
	private void setProgressVisible(boolean visible) {
		inProgress = visible;
		if (visible) {
			disabledOverlay.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(disabledOverlay, "alpha", 0, 1).setDuration(200).start();
			progressBar.reset();
			progressBar.start();
			ObjectAnimator.ofFloat(progressBar, "alpha", 0, 1).setDuration(200).start();
		} else {
			ObjectAnimator animator = ObjectAnimator.ofFloat(disabledOverlay, "alpha", 1, 0);
			animator.addListener(new AnimatorEndListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					disabledOverlay.setVisibility(View.GONE);
				}
			});
			animator.setDuration(200).start();
			ObjectAnimator.ofFloat(progressBar, "alpha", 1, 0).setDuration(200).start();
		}
	}

	//region Listeners
	private LoginSocialFragment.LoginListener socialListener = new LoginSocialFragment.LoginListener() {
		@Override
		public void onLoginStart() {
			setProgressVisible(true);
		}

		@Override
		public void onLoginFinish() {
			setProgressVisible(false);
		}
	};
	//endregion

	//region Requests
	private ResponseCallback requestCallback = new ResponseCallback(false) {
		@Override
		public void onStart() {
			super.onStart();
			setProgressVisible(true);
		}

		@Override
		public void onSuccess(JsResult result) {
			super.onSuccess(result);
			setProgressVisible(false);
			// The user is stored and saved before MainActivity starts and onUserLoggedIn runs;
			// this screen does not finish itself here.
			User user = result.getData(User.class);
			Settings.getInstance().setUser(user);
			Settings.getInstance().save();
			ActivityUtils.startActivity(getActivity(), MainActivity.class);
			AppUtils.onUserLoggedIn();
		}

		@Override
		protected void onError(JsResult result) {
			// Progress is hidden first, so it is off whichever error path follows.
			setProgressVisible(false);
			// codes 1 and 100 and errors without a message use the default handling
			if (result.getError().getMessageCode() == 1 ||
					result.getError().getMessageCode() == 100 ||
					TextUtils.isEmpty(result.getError().getMessage())) {
				super.onError(result);
			} else
				DialogsCreator.create().setMessage((CharSequence) result.getError().getMessage()).show(getActivity());
		}
	};

	//endregion

	//region Actions
	public void onBtnLoginClick(View view) {
		// A request is sent only when the form reports no errors; the callback's onStart then
		// shows the progress overlay.
		if (!loginFragment.hasErrors())
			ApiRequests.login(loginFragment.getLogin(), loginFragment.getPassword(), requestCallback);
	}

	public void onBtnCreateAccountClick(View view) {
		ActivityUtils.startActivity(this, RegisterActivity.class);
	}
	//endregion
}
