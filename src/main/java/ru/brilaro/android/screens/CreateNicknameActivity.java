/*
 * Lets a user who signed in through a social network choose a nickname and register, or go on to
 * bind an existing account instead. The social type, id and name arrive as intent extras in
 * onCreate and are passed on unchanged, either to the register request or to BindAccountActivity.
 * One registerCallback drives the screen: its start and its finish switch a dimming overlay and
 * progress bar through showProgress. On success, the returned user is stored in Settings before
 * MainActivity opens. The typed nickname and the progress flag are kept in the saved state, so a
 * recreated activity shows the same text and spinner.
 */
package ru.brilaro.android.screens;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.briletec.controls.MaterialProgressBar;
import com.briletec.dialogs.MessageDialog;
import com.briletec.server.data.JsResult;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.ActivityUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.AnimatorEndListener;
import ru.brilaro.android.model.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.server.ApiRequests;
import ru.brilaro.android.server.ResponseCallback;
import ru.brilaro.android.utils.AppUtils;

public class CreateNicknameActivity extends BaseActivity2 {

    private EditText nicknameField;
    private TextInputLayout nicknameLayout;
    private View disabledOverlay;
    private MaterialProgressBar progressBar;

    /**
     * Mirrors whether the overlay and spinner are showing; it is written to the saved state so
     * onCreate can put them back.
     */
    private boolean inProgress = false;

    private SocialNetworkType socialType;
    private String socialId;
    private String socialName;

    /**
     * Attached in onCreate and detached in onDestroy.
     */
    private ResponseCallback registerCallback = new ResponseCallback(false) {
        @Override
        public void onStart() {
            super.onStart();
            showProgress(true);
        }

        @Override
        public void onSuccess(JsResult result) {
            super.onSuccess(result);
            showProgress(false);

            // The user is stored and saved before MainActivity is started and before
            // AppUtils.onUserChanged runs.
            User resultUser = result.getData(User.class);
            Settings.getInstance().setUser(resultUser);
            Settings.getInstance().save();

            ActivityUtils.start(getActivity(), MainActivity.class);
            AppUtils.onUserChanged();
        }

        @Override
        protected void onError(JsResult result) {
            showProgress(false);

            // Server messages other than the generic codes 1 and 100 are shown as they are
            if (result.getError().getMessageCode() == 1
                    || result.getError().getMessageCode() == 100
                    || TextUtils.isEmpty(result.getError().getMessage())) {
                // An empty server message also falls back to the base handling here, whatever its
                // code.
                super.onError(result);
            } else {
                MessageDialog.create()
                        .setMessage((CharSequence) result.getError().getMessage())
                        .show(getActivity());
            }
        }
    };


    public CreateNicknameActivity() {
        super(R.layout.activity_create_nickname);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.create_account);

        nicknameLayout = (TextInputLayout) findViewById(R.id.il_nickname);
        nicknameField = (EditText) findViewById(R.id.et_nickname);

        disabledOverlay = findViewById(R.id.v_disabled);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        progressBar.setColorSchemeColors(ContextCompat.getColor(this, R.color.green));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getAttrResId(this, R.attr.control_color)));


        // On recreation the overlay and bar are set fully visible at once, with no fade-in, when
        // progress was on.
        if (savedInstanceState != null) {
            nicknameField.setText(savedInstanceState.getString("login"));

            if (savedInstanceState.getBoolean("progress")) {
                inProgress = true;
                disabledOverlay.setVisibility(View.VISIBLE);
                disabledOverlay.setAlpha(1f);
                progressBar.start();
                progressBar.setAlpha(1f);
            }
        }

        registerCallback.attach(this);

        // socialType is a precondition: onBtnSocialRegisterClick calls name() on it, so a missing
        // extra fails there.
        socialType = (SocialNetworkType) getIntent().getSerializableExtra("socialType");
        socialId = getIntent().getStringExtra("socialId");
        socialName = getIntent().getStringExtra("socialName");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerCallback.detach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("login", nicknameField.getText().toString());
        outState.putBoolean("progress", inProgress);
    }

    /**
     * Both views fade over 200 ms. When showing, the overlay is made visible before its fade-in
     * and the bar is reset and restarted. When hiding, the overlay becomes GONE only once its
     * fade-out ends, and the bar is only faded, not stopped.
     */
    private void showProgress(boolean inProgress) {
        this.inProgress = inProgress;

        if (inProgress) {
            disabledOverlay.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(disabledOverlay, "alpha", 0f, 1f)
                    .setDuration(200)
                    .start();

            progressBar.reset();
            progressBar.start();
            ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f)
                    .setDuration(200)
                    .start();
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

            ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f)
                    .setDuration(200)
                    .start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The enum name is lower-cased, so a constant named ABC is sent as "abc". The nickname is sent
     * as typed, with no check for empty text.
     */
    public void onBtnSocialRegisterClick(View v) {
        ApiRequests.socialRegister(socialType.name().toLowerCase(),
                socialId,
                socialName,
                nicknameField.getText().toString(),
                registerCallback);

    }

    public void onBtnAccountExistClick(View v) {
        BindAccountActivity.start(this, socialType, socialId, socialName);
    }
}
