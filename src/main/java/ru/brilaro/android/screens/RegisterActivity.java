/*
 * A registration form with login, email and password fields next to a social login fragment.
 * onBtnRegisterClick validates every field, setting or clearing its TextInputLayout error, and
 * only when all pass sends ApiRequests.register with registerCallback. That callback and the
 * social login listener both drive setProgressVisible, which fades a disabling overlay and spinner
 * in or out and records inProgress for saved state. On success the returned user is stored and
 * saved in Settings, MainActivity starts and app state is reset; on failure either the default
 * handling runs or a message dialog appears. The callback is attached in onCreate and cancelled in
 * onDestroy.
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

import com.briletec.controls.EditTextEx;
import com.briletec.controls.MaterialProgressBar;
import com.briletec.server.data.JsResult;
import com.briletec.utils.ActivityUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.AnimatorEndListener;
import ru.brilaro.android.fragments.LoginSocialFragment;
import ru.brilaro.android.model.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.server.ApiRequests;
import ru.brilaro.android.server.ResponseCallback;
import ru.brilaro.android.utils.AppUtils;

public class RegisterActivity extends BaseActivity2 {

    private LoginSocialFragment socialLoginFragment;
    private TextInputLayout loginLayout;
    private EditTextEx loginInput;
    private TextInputLayout emailLayout;
    private EditTextEx emailInput;
    private TextInputLayout passwordLayout;
    private EditTextEx passwordInput;
    private View disabledOverlay;
    /**
     * Mirrors whether the overlay is meant to be shown; saved under "progress" so a recreated
     * screen can fade out a spinner that was visible.
     */
    private boolean inProgress = false;
    private MaterialProgressBar progressBar;

    /**
     * The layout resource is passed to BaseActivity2's constructor rather than set in onCreate.
     */
    public RegisterActivity () {
        super(R.layout.activity_registration);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.registration);

        socialLoginFragment = (LoginSocialFragment) getSupportFragmentManager().findFragmentById(R.id.fr_login_social);
        loginLayout = (TextInputLayout) findViewById(R.id.il_login);
        loginInput = (EditTextEx) findViewById(R.id.tv_login);
        emailLayout = (TextInputLayout) findViewById(R.id.il_email);
        emailInput = (EditTextEx) findViewById(R.id.et_email);
        passwordLayout = (TextInputLayout) findViewById(R.id.il_password);
        passwordInput = (EditTextEx) findViewById(R.id.et_password);
        disabledOverlay = findViewById(R.id.v_disabled);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);

        progressBar.setColorSchemeColors(ContextCompat.getColor(this, R.color.green));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveColorAttr(this, R.attr.control_color)));

        // The inputs, including the password, are restored from saved state. If a request was
        // running, the overlay and spinner are shown at full alpha and then faded out, because
        // that request was cancelled when the previous screen was destroyed.
        if (savedInstanceState != null) {
            loginInput.setText(savedInstanceState.getString("login"));
            emailInput.setText(savedInstanceState.getString("email"));
            passwordInput.setText(savedInstanceState.getString("password"));
            if (savedInstanceState.getBoolean("progress")) {
                disabledOverlay.setVisibility(View.VISIBLE);
                disabledOverlay.setAlpha(1f);
                progressBar.setAlpha(1f);
                setProgressVisible(false);
            }
        }

        // Attaching here pairs with the cancel in onDestroy, giving each activity instance its own
        // request lifetime.
        registerCallback.attach(this);
        socialLoginFragment.setLoginListener(socialLoginListener);
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Cancelling here is why a restored screen treats a running request as ended, as described
        // in onCreate.
        registerCallback.cancel();
    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("login", loginInput.getText().toString());
        outState.putString("email", emailInput.getText().toString());
        outState.putString("password", passwordInput.getText().toString());
        outState.putBoolean("progress", inProgress);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * inProgress is set before any animation. Showing makes the overlay visible first, restarts
     * the spinner with stop then start, and fades both from 0 to 1 in 200 ms. Hiding fades both
     * from 1 to 0 and sets the overlay to GONE only when its own fade ends.
     */
    private void setProgressVisible(boolean visible) {
        inProgress = visible;
        if (visible) {
            disabledOverlay.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(disabledOverlay, "alpha", 0f, 1f).setDuration(200).start();
            progressBar.stop();
            progressBar.start();
            ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f).setDuration(200).start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(disabledOverlay, "alpha", 1f, 0f);
            animator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    disabledOverlay.setVisibility(View.GONE);
                }
            });
            animator.setDuration(200).start();
            ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f).setDuration(200).start();
        }
    }

    public void onBtnRegisterClick(View v) {
        boolean error = false;
        // Every field is checked even after an earlier failure, so all errors appear at once; a
        // field that passes has its old error cleared with null.
        if (TextUtils.isEmpty(loginInput.getText().toString())) {
            loginLayout.setError(getString(R.string.valid_login));
            error = true;
        } else loginLayout.setError(null);

        // The email must be non-empty and match Patterns.EMAIL_ADDRESS; for example, "user@" fails
        // the pattern and shows valid_email.
        if (TextUtils.isEmpty(emailInput.getText().toString()) || !Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
            emailLayout.setError(getString(R.string.valid_email));
            error = true;
        } else emailLayout.setError(null);

        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            passwordLayout.setError(getString(R.string.valid_password));
            error = true;
        } else passwordLayout.setError(null);

        // The request goes out only if no field failed; the overlay is raised by
        // registerCallback's onStart, not here.
        if (!error)
            ApiRequests.register(loginInput.getText().toString(), emailInput.getText().toString(), passwordInput.getText().toString(), registerCallback);
    }

    /**
     * Lets the social login fragment raise and lower the same overlay that email registration
     * uses.
     */
    private LoginSocialFragment.LoginListener socialLoginListener = new LoginSocialFragment.LoginListener() {
        @Override
        public void onLoginStarted() {
            setProgressVisible(true);
        }

        @Override
        public void onLoginFinished() {
            setProgressVisible(false);
        }
    };

    private ResponseCallback registerCallback = new ResponseCallback(false) {

        @Override
        public void onStart() {
            super.onStart();
            setProgressVisible(true);
        }

        @Override
        public void onSuccess(JsResult result) {
            super.onSuccess(result);
            setProgressVisible(false);
            // The parsed User is stored in Settings and persisted before MainActivity starts, and
            // AppUtils.resetState runs last.
            User user = result.getData(User.class);
            Settings.getInstance().setUser(user);
            Settings.getInstance().save();
            ActivityUtils.startActivity(getActivityContext(), MainActivity.class);
            AppUtils.resetState();
        }

        @Override
        protected void onFailure(JsResult result) {
            // The overlay is hidden before either failure path so the form can be edited and
            // submitted again.
            setProgressVisible(false);
            // message codes 1 and 100 and errors without a message go to the default handling
            if (result.getError().getMessageCode() == 1 ||
                    result.getError().getMessageCode() == 100 ||
                    TextUtils.isEmpty(result.getError().getMessage()))
                super.onFailure(result);
            else com.briletec.dialogs.MessageDialog.create().setMessage((CharSequence) result.getError().getMessage())
                    .show(getActivityContext());
        }
    };

}
