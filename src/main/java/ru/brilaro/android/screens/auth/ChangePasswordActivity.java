/*
 * Lets the user set a new password. It checks the three fields, then sends the user's id, the
 * current password and the new password through PasswordApi, and reacts to the server's reply. One
 * shared listener shows a fading overlay and spinner while the request runs. On success it clears
 * the stored empty-password flag, saves settings synchronously and closes the screen once the user
 * confirms. Field text and the progress flag survive recreation through the saved-state bundle,
 * and the current-password field is hidden when the launching intent says the password is empty.
 */
package ru.brilaro.android.screens.auth;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.KeyboardUtils;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.data.RawResultResponse;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.PasswordApi;
import ru.brilaro.android.utils.AppUtils;

public class ChangePasswordActivity extends ToolbarActivity
{
	/**
	 * Read from the intent extra "isEmptyPassword" in onCreate; when true the current-password
	 * field is hidden and not required, though its text is still sent with the request.
	 */
	private boolean isEmptyPassword = false;
	/**
	 * Tracks whether the overlay was last asked to show; saved under "progress" so a recreated
	 * screen can show the overlay again.
	 */
	private boolean showProgress = false;

	private TextInputLayout ilCurrentPassword;
	private EditText etCurrentPassword;
	private TextInputLayout ilNewPassword;
	private EditText etNewPassword;
	private TextInputLayout ilRepeatPassword;
	private EditText etRepeatPassword;
	private View vDisabled;
	private ProgressBar progressBar;

	public ChangePasswordActivity()
	{
		super(R.layout.activity_change_password);
	}

	/**
	 * Registered in onCreate and cancelled in onDestroy; onStart shows the overlay, and both
	 * onSuccess and onError hide it, so every finished request clears the progress state.
	 */
	private BrilaroCallListener changePasswordListener = new BrilaroCallListener(this, false)
	{
		@Override
		public void onStart()
		{
			super.onStart();
			showProgress(true);
		}

		@Override
		public void onSuccess(ApiResult result)
		{
			super.onSuccess(result);
			showProgress(false);

			RawResultResponse data = result.getData(RawResultResponse.class);
			String text = getString(R.string.password_changed);
			// A response with no success value and an error shows the server's message; the screen
			// stays open and nothing is saved.
			if (data.getSuccess() == null && data.getError() != null)
			{
				new AlertDialog.Builder(ChangePasswordActivity.this, AppUtils.resolveAttrResourceId(ChangePasswordActivity.this, R.themeattr.settingsDialogTheme))
						.setMessage(data.getError().getMessage())
						.setPositiveButton("OK", null)
						.show();
				return;
			}

			// Reached only when the reply is not an error, so the empty-password flag is cleared
			// and saved before the confirmation dialog appears.
			Settings.getInstance().setEmptyPassword(false);
			Settings.getInstance().saveSync();

			AlertDialog.Builder dialog = new AlertDialog.Builder(ChangePasswordActivity.this, AppUtils.resolveAttrResourceId(ChangePasswordActivity.this, R.themeattr.settingsDialogTheme));
			dialog.setMessage(text);
			dialog.setPositiveButton("OK", (d, i) -> finishActivity(d, i));
			Dialog dd = dialog.create();
			// Not cancelable, so the only way out is OK, whose handler finishes the activity.
			dd.setCancelable(false);
			dd.show();
		}

		private void finishActivity(DialogInterface dialog, int which)
		{
			ChangePasswordActivity.this.finish();
		}

		@Override
		protected void onError(ApiResult result)
		{
			super.onError(result);
			showProgress(false);
		}
	};

	/**
	 * Both views fade over 200 ms. When showing, the overlay is made visible before its fade so
	 * the animation is seen. When hiding, it becomes GONE only in the end listener, so it keeps
	 * covering the form during the fade; the spinner's drawable stops at once while its alpha is
	 * still fading.
	 */
	private void showProgress(boolean show)
	{
		showProgress = show;

		if (show)
		{
			vDisabled.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(vDisabled, "alpha", 0.0F, 1.0F)
					.setDuration(200)
					.start();

			progressBar.getDrawable().start();
			ObjectAnimator.ofFloat(progressBar, "alpha", 0.0F, 1.0F)
					.setDuration(200)
					.start();


		} else
		{
			ObjectAnimator animator = ObjectAnimator.ofFloat(vDisabled, "alpha", 1.0F, 0.0F);
			animator.addListener(new AnimatorEndListener()
			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					super.onAnimationEnd(animation);

					ChangePasswordActivity.this.vDisabled.setVisibility(View.GONE);
				}
			});
			animator
					.setDuration(200)
					.start();


			ObjectAnimator.ofFloat(progressBar, "alpha", 1.0F, 0.0F)
					.setDuration(200)
					.start();
			progressBar.getDrawable().stop();
		}
	}

	/**
	 * The Done key on the repeat field submits exactly like the button; other actions return false
	 * so default handling still runs.
	 */
	private final TextView.OnEditorActionListener changePassActionListener = (v, actionId, event) -> {
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			onBtnChangePasswordClick(null);
			return true;
		}
		return false;
	};

	/**
	 * Checks run in order: new password present, repeat equal, then current password present
	 * unless isEmptyPassword. The first failure sets its error and returns, and each passed check
	 * clears its own error. Example: new "abc", repeat "abd" clears the new-password error, sets
	 * the repeat error and sends nothing.
	 */
	public void onBtnChangePasswordClick(View v)
	{
		if (TextUtils.isEmpty(etNewPassword.getText().toString()))
		{
			ilNewPassword.setError(getString(R.string.new_password_empty));
			return;
		}
		ilNewPassword.setError(null);

		if (!TextUtils.equals(etNewPassword.getText().toString(), etRepeatPassword.getText().toString()))
		{
			ilRepeatPassword.setError(getString(R.string.passwords_not_equals));
			return;
		}
		ilRepeatPassword.setError(null);

		if (!isEmptyPassword && TextUtils.isEmpty(etCurrentPassword.getText().toString()))
		{
			ilCurrentPassword.setError(getString(R.string.write_current_password));
			return;
		}
		ilCurrentPassword.setError(null);

		// The keyboard is hidden so it does not sit over the progress overlay and later dialogs.
		KeyboardUtils.hideKeyboard(this);
		PasswordApi.changePassword(Settings.getInstance().getUser().getId(), etCurrentPassword.getText().toString(), etNewPassword.getText().toString(), changePasswordListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.changing_password);
		changePasswordListener.register();

		ilCurrentPassword = findViewById(R.id.ilPasswordAlt);
		etCurrentPassword = findViewById(R.id.etPasswordAlt);
		ilNewPassword = findViewById(R.id.ilNewPassword);
		etNewPassword = findViewById(R.id.etNewPassword);
		ilRepeatPassword = findViewById(R.id.ilRepeatPassword);
		etRepeatPassword = findViewById(R.id.etRepeatPassword);
		vDisabled = findViewById(R.id.vDisabled);
		progressBar = findViewById(R.id.progressBar);
		progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.colorAccent));
		progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.themeattr.progressBackgroundColor)));

		// Must be read before the current-password field's visibility is set and before any submit
		// uses it.
		isEmptyPassword = getIntent().getBooleanExtra("isEmptyPassword", false);
		ilCurrentPassword.setVisibility(isEmptyPassword ? View.GONE : View.VISIBLE);

		if (savedInstanceState != null)
		{
			etCurrentPassword.setText(savedInstanceState.getString("currentPassword"));
			etNewPassword.setText(savedInstanceState.getString("newPassword"));
			etRepeatPassword.setText(savedInstanceState.getString("repeatPassword"));
			// Restores the overlay at full alpha directly, without the fade-in animation.
			if (savedInstanceState.getBoolean("progress"))
			{
				vDisabled.setVisibility(View.VISIBLE);
				vDisabled.setAlpha(1.0F);
				progressBar.setAlpha(1.0F);
			}
		}

		etRepeatPassword.setOnEditorActionListener(changePassActionListener);

		// In the dark theme all three visibility toggles get the same tint.
		if (Settings.getInstance().isDark(this))
		{
			ColorStateList list = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.password_toggle_dark));
			ilNewPassword.setPasswordVisibilityToggleTintList(list);
			ilRepeatPassword.setPasswordVisibilityToggleTintList(list);
			ilCurrentPassword.setPasswordVisibilityToggleTintList(list);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The pending call is cancelled through the listener once the screen is destroyed.
		changePasswordListener.cancelLoad();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The toolbar's home button closes the screen.
			case android.R.id.home:
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Only defers to super; the field values are written by the single-argument overload below.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState)
	{
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Keys must match those read back in onCreate.
		outState.putString("currentPassword", etCurrentPassword.getText().toString());
		outState.putString("newPassword", etNewPassword.getText().toString());
		outState.putString("repeatPassword", etRepeatPassword.getText().toString());
		outState.putBoolean("progress", showProgress);
	}
}
