/*
 * Links a social network account to an existing account through a password login. start2 passes
 * the network type, id and name as extras. The bind button logs in with the fragment's
 * credentials, and the user returned on success is then used to bind the social account. After the
 * bind the user is stored in Settings and the main screen opens. Both callbacks share one
 * overlay-and-spinner progress state, which is saved with the instance state and restored on
 * recreation.
 */
package ru.brilaro.android.screens;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.briletec.controls.MaterialProgressBar;
import com.briletec.dialogs.MessageDialog;
import com.briletec.server.data.JsResult;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.ActivityUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.AnimatorEndListener;
import ru.brilaro.android.fragments.LoginFragment;
import ru.brilaro.android.model.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.server.ApiRequests;
import ru.brilaro.android.server.PostApi;
import ru.brilaro.android.server.ResponseCallback;
import ru.brilaro.android.utils.AppUtils;

public class BindAccountActivity extends BaseActivity2 {
    /**
     * Set by the login callback and read by the bind callback, so the bind step depends on the
     * login having succeeded first.
     */
    private User user = null;
    private String socialId, socialName;
    private SocialNetworkType socialType;
    private LoginFragment loginFragment;
    private MaterialProgressBar progressBar;
    private View disabledView;
    private boolean inProgress = false;

    public BindAccountActivity() {
        super(R.layout.activity_bind_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.bind_account);

        // Reads the extras written by start2. socialType must be present, because the bind step
        // calls name() on it.
        socialType = (SocialNetworkType) getIntent().getSerializableExtra("socialType");
        socialId = getIntent().getStringExtra("socialId");
        socialName = getIntent().getStringExtra("socialName");

        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.fr_login);
        disabledView = findViewById(R.id.v_disabled);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        progressBar.setColorSchemeColors(ContextCompat.getColor(this, R.color.green));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getAttrResId(this, R.attr.control_color)));

        // If a request was running when the state was saved, the overlay and spinner are restored
        // at full opacity without animation.
        if (savedInstanceState != null && savedInstanceState.getBoolean("progress")) {
            disabledView.setVisibility(View.VISIBLE);
            disabledView.setAlpha(1);
            progressBar.start();
            progressBar.setAlpha(1);
            inProgress = true;
        }

        // Both callbacks are attached to this activity instance on every creation, including after
        // recreation.
        passwordLoginRequest.attach(this);
        socialBindRequest.attach(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
     * the overlay to GONE only when its fade ends.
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

    public void onBtnBindClick(View v) {
        // Nothing is sent while the login fragment reports errors.
        if (!loginFragment.hasErrors())
            ApiRequests.login(loginFragment.getLogin(), loginFragment.getPassword(), passwordLoginRequest);
    }

    private ResponseCallback passwordLoginRequest = new ResponseCallback(false) {
        @Override
        public void onStart() {
            super.onStart();
            showProgress(true);
        }

        @Override
        public void onSuccess(JsResult r) {
            super.onSuccess(r);
            user = r.getData(User.class);
            // Progress stays on here and is turned off by the bind callback's success or error.
            // The network type is sent as its enum name in lower case, so a constant named ABC
            // becomes "abc".
            PostApi.bindSocialAccount(user.getId(), socialType.name().toLowerCase(), socialId, socialName, socialBindRequest);
        }

        @Override
        protected void handleError(JsResult r) {
            showProgress(false);
            // Errors with codes 1 or 100, or with an empty message, go to the default handler. Any
            // other message is shown in a dialog. The bind callback applies the same rule.
            if (r.getError().getMessageCode() == 1 || r.getError().getMessageCode() == 100 || TextUtils.isEmpty(r.getError().getMessage()))
                super.handleError(r);
            else
                MessageDialog.builder()
                        .setMessage((CharSequence) r.getError().getMessage())
                        .show(getActivity());
        }
    };

    private ResponseCallback socialBindRequest = new ResponseCallback(false) {
        @Override
        public void onSuccess(JsResult r) {
            super.onSuccess(r);
            showProgress(false);
            // The user is saved only after the bind succeeds, so a failed login or bind leaves
            // Settings unchanged.
            Settings.getInstance().setUser(user);
            Settings.getInstance().save();
            ActivityUtils.openActivity(getActivity(), MainActivity.class);
            AppUtils.onUserLoggedIn();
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

    /**
     * Builds the intent with the three extras that onCreate reads back under the same keys.
     */
    public static void start2(Activity a, SocialNetworkType social, String id, String name) {
        Intent intent = new Intent(a, BindAccountActivity.class);
        intent.putExtra("socialType", social);
        intent.putExtra("socialId", id);
        intent.putExtra("socialName", name);
        ActivityUtils.startActivity(a, intent);
    }
}
