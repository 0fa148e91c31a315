/*
 * Runs a password recovery screen that checks an email address, sends a recovery request and shows
 * a result message once it succeeds. A shared request callback drives an overlay and spinner
 * through setProgressVisible, showing the result text on success and hiding it on error. The email
 * text, the progress flag and the result text's visibility are saved so recreation restores them.
 */
package ru.brilaro.android.screens;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briletec.controls.MaterialProgressBar;
import com.briletec.dialogs.DialogsCreator;
import com.briletec.server.data.JsResult;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.AnimatorEndListener;
import ru.brilaro.android.server.ApiRequests;
import ru.brilaro.android.server.ResponseCallback;
import ru.brilaro.android.utils.AppUtils;

public class PasswordRecoveryActivity extends BaseActivity2 {
	private TextInputLayout emailLayout = null;
	private EditText emailField = null;
	private TextView recoveryResult = null;
	private View disabledOverlay = null;
	private MaterialProgressBar progressBar = null;
	/**
	 * Holds the last value given to setProgressVisible and is saved under "progress".
	 */
	private boolean inProgress = false;

	public PasswordRecoveryActivity() {
		super(R.layout.activity_password_recovery);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.password_recovery);

		emailLayout = (TextInputLayout) findViewById(R.id.il_email);
		emailField = (EditText) findViewById(R.id.et_email);
		recoveryResult = (TextView) findViewById(R.id.tv_password_recovery_result);

		disabledOverlay = findViewById(R.id.v_disabled);
		progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
		progressBar.setColorSchemeColors(ContextCompat.getColor(this, R.color.green));
		progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getAttrResourceId(this, R.attr.control_color)));

		if (savedInstanceState != null) {
			// The "open" key stores whether the success text was visible.
			recoveryResult.setVisibility(savedInstanceState.getBoolean("open") ? View.VISIBLE : View.GONE);
			emailField.setText(savedInstanceState.getString("email"));
			// Restores the overlay and spinner at full alpha without animating.
			if (savedInstanceState.getBoolean("progress")) {
				disabledOverlay.setVisibility(View.VISIBLE);
				disabledOverlay.setAlpha(1f);
				progressBar.setAlpha(1f);
			}
		}

		// Paired with detach in onDestroy so the callback is bound only while this activity
		// exists.
		requestCallback.attach(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestCallback.detach();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("email", emailField.getText().toString());
		outState.putBoolean("progress", inProgress);
		outState.putBoolean("open", recoveryResult.getVisibility() == View.VISIBLE);
	}

	/**
	 * Fades the overlay and spinner in or out over 200 ms; the overlay is set to GONE only after
	 * its fade-out ends.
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onBtnPasswordRecoveryClick(View view) {
		// Empty text or text that fails Patterns.EMAIL_ADDRESS, such as "user@", shows the field
		// error, and no request is sent.
		if (TextUtils.isEmpty(emailField.getText().toString()) || !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches())
			emailLayout.setError(getString(R.string.valid_email));
		else {
			// A valid address clears any earlier error before the request goes out.
			emailLayout.setError(null);
			ApiRequests.recoverPassword(emailField.getText().toString(), requestCallback);
		}
	}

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
			// The success text stays visible until a later error hides it.
			recoveryResult.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onError(JsResult result) {
			setProgressVisible(false);
			// Hiding the result makes sure no earlier success text stays next to an error.
			recoveryResult.setVisibility(View.GONE);
			// codes 1 and 100 and errors without a message use the default handling
			if (result.getError().getMessageCode() == 1 ||
					result.getError().getMessageCode() == 100 ||
					TextUtils.isEmpty(result.getError().getMessage())) {
				super.onError(result);
			} else
				DialogsCreator.create().setMessage((CharSequence) result.getError().getMessage()).show(getActivity());
		}
	};
}
