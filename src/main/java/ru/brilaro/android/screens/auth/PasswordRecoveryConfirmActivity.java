/*
 * Finishes a phone-based password reset: the user enters the received code and a new password
 * twice. The screen sends them together with the session id that show placed in the intent under
 * requestId. Input is checked locally first, and only a fully valid form reaches
 * AccountApi.resetPassword. The single server listener drives the progress cover and decides from
 * the response body whether to show the server's error, or to save the password state and offer a
 * non-cancelable success dialog that restarts sign-in.
 */
package ru.brilaro.android.screens.auth;

import app.analytics.ActionType;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.data.RawResultResponse;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.AccountApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AppUtils;

public class PasswordRecoveryConfirmActivity extends ToolbarActivity {

    private TextInputLayout ilCode;
    private EditText etCode;
    private TextInputLayout ilPassword;
    private EditText etPassword;
    private TextInputLayout ilRepeatPassword;
    private EditText etRepeatPassword;
    private View vDisabled;
    private ProgressBar progressBar;

    public PasswordRecoveryConfirmActivity() {
        super(R.layout.activity_password_recovery_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.enter_password_recovery);

        ilCode = findViewById(R.id.ilCode);
        etCode = findViewById(R.id.etCode);
        ilPassword = findViewById(R.id.ilPassword);
        etPassword = findViewById(R.id.etPassword);
        ilRepeatPassword = findViewById(R.id.ilRepeatPassword);
        etRepeatPassword = findViewById(R.id.etRepeatPassword);
        View btnCodeSconfirm = findViewById(R.id.btnCodeSconfirm);
        vDisabled = findViewById(R.id.vDisabled);
        progressBar = findViewById(R.id.progressBar);
        progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.accent));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.backgroundColor)));

        // Registered before any request can start; onDestroy cancels its load.
        passwordRecoveryPhoneListener.register();
        // All four checks run without an early return, so every field shows its error at once, and
        // hasError collects them. The mismatch check compares the full texts, so an extra trailing
        // space in one field counts as a mismatch.
        btnCodeSconfirm.setOnClickListener(v -> {
            boolean hasError = false;
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                ilCode.setError(getString(R.string.invalid_code));
                hasError = true;
            } else {
                ilCode.setError(null);
            }
            if (TextUtils.isEmpty(etPassword.getText().toString())) {
                ilPassword.setError(getString(R.string.field_mandatory));
                hasError = true;
            } else {
                ilPassword.setError(null);
            }
            if (TextUtils.isEmpty(etRepeatPassword.getText().toString())) {
                ilRepeatPassword.setError(getString(R.string.field_mandatory));
                hasError = true;
            } else {
                ilRepeatPassword.setError(null);
            }
            if (!etPassword.getText().toString().equals(etRepeatPassword.getText().toString())) {
                ilRepeatPassword.setError(getString(R.string.passwords_not_equals));
                hasError = true;
            } else {
                ilRepeatPassword.setError(null);
            }

            if (hasError) {
                return;
            }

            ViewUtils.hideKeyboard(this);
            // The requestId extra is the session id stored by show from the phone recovery
            // response.
            AccountApi.resetPassword(etCode.getText().toString(), etPassword.getText().toString(),
                    getIntent().getStringExtra("requestId"), passwordRecoveryPhoneListener);
        });
    }

    /**
     * Uses the same 200 ms fade as the request screen. The cover becomes visible before fading in
     * and goes GONE only after fading out, while the spinner's drawable starts or stops
     * immediately.
     */
    private void showProgress(boolean show) {
        if (show) {
            vDisabled.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(vDisabled, "alpha", 0F, 1F).setDuration(200).start();
            progressBar.getDrawable().start();
            ObjectAnimator.ofFloat(progressBar, "alpha", 0F, 1F).setDuration(200).start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(vDisabled, "alpha", 1F, 0F);
            animator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    vDisabled.setVisibility(View.GONE);
                }
            });
            animator.setDuration(200).start();

            ObjectAnimator.ofFloat(progressBar, "alpha", 1F, 0F).setDuration(200).start();
            progressBar.getDrawable().stop();
        }
    }

    /**
     * The caller passes the session id, which the reset call later reads back from the intent.
     */
    public static void show(Context context, String requestId) {
        Intent intent = new Intent(context, PasswordRecoveryConfirmActivity.class);
        intent.putExtra("requestId", requestId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        passwordRecoveryPhoneListener.cancelLoad();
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
     * Reset listener: onStart shows the cover and onError hides it again.
     */
    private final BrilaroCallListener passwordRecoveryPhoneListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            PasswordRecoveryConfirmActivity.this.showProgress(false);
        }

        @Override
        public void onStart() {
            super.onStart();
            PasswordRecoveryConfirmActivity.this.showProgress(true);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);

            PasswordRecoveryConfirmActivity.this.showProgress(false);
            // A call that reaches onSuccess can still carry an error in its body, so the body is
            // read as RawResultResponse before anything is saved.
            RawResultResponse answer = result.getData(RawResultResponse.class);
            String msgSuccess = PasswordRecoveryConfirmActivity.this.getString(R.string.password_restored);

            // When the response carries an error and no success value, the server's message
            // is shown and nothing is saved.
            if (answer.getSuccess() == null && answer.getError() != null) {
                new AlertDialog.Builder(PasswordRecoveryConfirmActivity.this, AppUtils.resolveAttrResourceId(PasswordRecoveryConfirmActivity.this, R.attr.dialogStyle))
                        .setMessage(answer.getError().getMessage())
                        .setPositiveButton("OK", null)
                        .show();
                return;
            }

            // The empty-password flag is cleared and saved with saveSync before the success dialog
            // appears.
            Settings.getInstance().setEmptyPassword(false);
            Settings.getInstance().saveSync();

            // The dialog is not cancelable, so Back or a tap outside cannot dismiss it. Only OK
            // closes it and starts the auth flow with ActionType.NONE.
            Dialog dialog = new AlertDialog.Builder(PasswordRecoveryConfirmActivity.this, AppUtils.resolveAttrResourceId(PasswordRecoveryConfirmActivity.this, R.attr.dialogStyle))
                    .setMessage(msgSuccess)
                    .setPositiveButton("OK", (dialog1, which) -> {
                        AppUtils.startAuthFlow(PasswordRecoveryConfirmActivity.this, ActionType.NONE);
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        }
    };
}
