/*
 * Changes the signed-in user's password. The button checks the three fields in order, then sends
 * the user id with the current and new passwords. The callback fades a covering overlay and
 * spinner in while the request runs and closes the screen on success. When the intent marks the
 * account as having no password, the current-password field is hidden and not required. The field
 * texts and the progress flag are kept in the instance state, so they survive recreation.
 */
package ru.brilaro.android.screens;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.briletec.controls.MaterialProgressBar;
import com.briletec.dialogs.MessageDialog;
import com.briletec.server.data.JsResult;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.AnimatorEndListener;
import ru.brilaro.android.model.Settings;
import ru.brilaro.android.server.PostApi;
import ru.brilaro.android.server.ResponseCallback;
import ru.brilaro.android.utils.AppUtils;

public class ChangePasswordActivity extends BaseActivity2 {
    private TextInputLayout currentPasswordLayout, newPasswordLayout, repeatPasswordLayout;
    private EditText currentPasswordField, newPasswordField, repeatPasswordField;
    /**
     * Comes from the "isEmptyPassword" extra. When true, the current-password field is hidden and
     * its emptiness check is skipped.
     */
    private boolean emptyPassword = false;
    private MaterialProgressBar progressBar;
    private View disabledView;
    private boolean inProgress = false;

    public ChangePasswordActivity() {
        super(R.layout.activity_change_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.changing_password);

        // Attached before the views are looked up and paired with detach in onDestroy.
        changeRequest.attach(this);

        currentPasswordLayout = (TextInputLayout) findViewById(R.id.il_current_password);
        currentPasswordField = (EditText) findViewById(R.id.et_current_password);
        newPasswordLayout = (TextInputLayout) findViewById(R.id.il_new_password);
        newPasswordField = (EditText) findViewById(R.id.et_new_password);
        repeatPasswordLayout = (TextInputLayout) findViewById(R.id.il_repeat_password);
        repeatPasswordField = (EditText) findViewById(R.id.et_repeat_password);
        disabledView = findViewById(R.id.v_disabled);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        progressBar.setColorSchemeColors(ContextCompat.getColor(this, R.color.green));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getAttrResId(this, R.attr.control_color)));

        emptyPassword = getIntent().getBooleanExtra("isEmptyPassword", false);
        currentPasswordLayout.setVisibility(emptyPassword ? View.GONE : View.VISIBLE);

        // On first creation there is nothing to restore. Otherwise the three fields are refilled
        // and, if a request was running, the progress overlay is shown again.
        if (savedInstanceState == null) return;
        currentPasswordField.setText(savedInstanceState.getString("currentPassword"));
        newPasswordField.setText(savedInstanceState.getString("newPassword"));
        repeatPasswordField.setText(savedInstanceState.getString("repeatPassword"));
        if (savedInstanceState.getBoolean("progress")) {
            inProgress = true;
            disabledView.setVisibility(View.VISIBLE);
            // Restored at full opacity without animation, unlike showProgress, which fades in from
            // 0.
            disabledView.setAlpha(1);
            progressBar.start();
            progressBar.setAlpha(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        changeRequest.detach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPassword", currentPasswordField.getText().toString());
        outState.putString("newPassword", newPasswordField.getText().toString());
        outState.putString("repeatPassword", repeatPasswordField.getText().toString());
        outState.putBoolean("progress", inProgress);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString("currentPassword", currentPasswordField.getText().toString());
        outState.putString("newPassword", newPasswordField.getText().toString());
        outState.putString("repeatPassword", repeatPasswordField.getText().toString());
        outState.putBoolean("progress", inProgress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The flag is set first, so a state save during the animation records the target state.
     * Showing fades the overlay and a reset spinner in over 200 ms. Hiding fades both out and sets
     * the overlay to GONE once its fade ends.
     */
    private void showProgress(boolean inProgress) {
        this.inProgress = inProgress;
        if (inProgress) {
            disabledView.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(disabledView, "alpha", 0, 1).setDuration(200).start();
            progressBar.reset();
            progressBar.start();
            ObjectAnimator.ofFloat(progressBar, "alpha", 0, 1).setDuration(200).start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(disabledView, "alpha", 1, 0);
            animator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    disabledView.setVisibility(View.GONE);
                }
            });
            animator.setDuration(200).start();
            ObjectAnimator.ofFloat(progressBar, "alpha", 1, 0).setDuration(200).start();
        }
    }

    public void onBtnChangePasswordClick(View v) {
        // Checks stop at the first failure, and each passed check clears its own error. For
        // example, new "abc" and repeat "abd" clear the new-password error, set the repeat error
        // and never reach the current-password check.
        if (TextUtils.isEmpty(newPasswordField.getText().toString())) {
            newPasswordLayout.setError(getString(R.string.new_password_empty));
            return;
        }
        newPasswordLayout.setError(null);
        if (!TextUtils.equals(newPasswordField.getText().toString(), repeatPasswordField.getText().toString())) {
            repeatPasswordLayout.setError(getString(R.string.password_not_equals));
            return;
        }
        repeatPasswordLayout.setError(null);
        // The current password is required only when the account has one. An error left on this
        // field from an earlier attempt stays until validation gets this far.
        if (!emptyPassword && TextUtils.isEmpty(currentPasswordField.getText().toString())) {
            currentPasswordLayout.setError(getString(R.string.wrong_current_password));
            return;
        }
        currentPasswordLayout.setError(null);
        // The current field's text is sent even when emptyPassword hides that field.
        PostApi.changePassword(
                Settings.getInstance().getUser().getId(),
                currentPasswordField.getText().toString(),
                newPasswordField.getText().toString(),
                changeRequest
        );
    }

    /**
     * onStart shows the progress overlay and both outcomes hide it. Errors with codes 1 or 100, or
     * with an empty message, go to the default handler, and any other message is shown in a
     * dialog.
     */
    private ResponseCallback changeRequest = new ResponseCallback(false) {
        @Override
        public void onStart() {
            super.onStart();
            showProgress(true);
        }

        @Override
        public void onSuccess(JsResult r) {
            super.onSuccess(r);
            showProgress(false);
            // On success the screen closes with no message of its own.
            finish();
        }

        @Override
        protected void handleError(JsResult r) {
            showProgress(false);
            if (r.getError().getMessageCode() == 1 || r.getError().getMessageCode() == 100 || TextUtils.isEmpty(r.getError().getMessage()))
                super.handleError(r);
            else
                MessageDialog.builder()
                        .setMessage((CharSequence) r.getError().getMessage())
                        .show(getActivity());
        }
    };
}
