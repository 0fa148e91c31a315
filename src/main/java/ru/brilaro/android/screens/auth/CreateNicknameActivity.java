/*
 * Lets a user who arrived from a social-network sign-in choose a nickname and register, or switch
 * to linking an existing account. The network type, token and verifier come in as intent extras
 * and go unchanged into either the registration request or BindAccountActivity. The registration
 * button is enabled only while the agreement box is ticked, and a click sends the request through
 * registerListener. That listener's start, error and success callbacks drive showProgress, and on
 * success it stores the user and opens MainActivity. The nickname text and the progress flag are
 * saved in the instance state and restored in onCreate.
 */
package ru.brilaro.android.screens.auth;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListenerAdapter;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.AnalyticsTracker;
import com.briletec.utils.SpanClickMovementMethod;
import com.briletec.utils.ViewUtils;

import java.util.TimeZone;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.AccountApi;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AppUtils;

public class CreateNicknameActivity extends ToolbarActivity implements View.OnClickListener {
    private EditText etNickname;
    private View btnRegistration, btnAccountExist;
    private TextView tvAgreement;
    private AppCompatCheckBox checkBoxAgreement;
    private SocialNetworkType socialType;
    private String token, verifier;
    private View vDisabled;
    private ProgressBar progressBar;
    /**
     * Mirrors whether the overlay is shown, so onSaveInstanceState can store it under "progress".
     */
    private boolean showProgress = false;
    /**
     * Guards the create-login event; it is not saved in the instance state, so a recreated
     * activity starts at false and can send the event again.
     */
    private boolean isEventSent = false;

    public CreateNicknameActivity() {
        super(R.layout.activity_create_nickname);
    }

    /**
     * Reads the extra under LoginActivity's key, so both screens share one key; the class (null if
     * absent) is passed on to MainActivity or BindAccountActivity.
     */
    private Class<?> getOpenAfterLogin() {
        return (Class<?>) getIntent().getSerializableExtra(LoginActivity.EXTRA_OPEN_AFTER_LOGIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.screen_name_register);

        etNickname = findViewById(R.id.et_nickname);
        btnRegistration = findViewById(R.id.btn_registration);
        btnAccountExist = findViewById(R.id.btn_account_already_exists);
        tvAgreement = findViewById(R.id.tv_agreement);
        checkBoxAgreement = findViewById(R.id.flag_agreement_received);
        vDisabled = findViewById(R.id.standard_progress_fade_view);
        progressBar = findViewById(R.id.standard_marker_progress_bar);
        progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.red_500));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.colorSurface)));

        // On recreation the overlay is set straight to full opacity rather than faded in, because
        // showProgress would animate it from 0.
        if (savedInstanceState != null) {
            etNickname.setText(savedInstanceState.getString("login"));

            if (savedInstanceState.getBoolean("progress")) {
                vDisabled.setVisibility(View.VISIBLE);
                vDisabled.setAlpha(1f);
                progressBar.setAlpha(1f);
            }
        }

        btnRegistration.setOnClickListener(this);
        btnAccountExist.setOnClickListener(this);
        tvAgreement.setText(RegisterActivity.buildAgreementText(this));
        tvAgreement.setMovementMethod(new SpanClickMovementMethod());

        // Paired with cancelLoad in onDestroy, which bounds the listener's work to this activity's
        // lifetime.
        registerListener.register();

        // These extras are filled in by the screen that launched this one; socialType can be null,
        // which the analytics call in onSuccess allows for.
        socialType = (SocialNetworkType) getIntent().getSerializableExtra("socialType");
        token = getIntent().getStringExtra("socialAccessToken");
        verifier = getIntent().getStringExtra("socialVerifier");

        // The button's enabled state follows the checkbox, and onClick checks the box again before
        // sending anything.
        checkBoxAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> btnRegistration.setEnabled(isChecked));

        etNickname.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The create-login event is sent only on the first edit
                if (!isEventSent){
                    YandexEventHelperKt.sendCreateLoginEvent(AppUtils.getUserId(), socialType, CreateNicknameActivity.this);
                    isEventSent = true;
                }
            }
            @Override public void afterTextChanged(Editable editable) {}
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        registerListener.cancelLoad();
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
     * Shared by every registration request from this screen; the overlay is shown in onStart and
     * hidden on error or success.
     */
    private BrilaroCallListener registerListener = new BrilaroCallListener(this, false) {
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
            showProgress(false);
            User user = result.getData(User.class);
            Settings.getInstance().setUser(user);
            // The new-user flag is set before save(), so it is persisted together with the user.
            Settings.getInstance().isNewUser(true);
            Settings.getInstance().save();
            MainActivity.showAndOpenAfterThat(getActivity(), getOpenAfterLogin());
            AppUtils.onLoginSuccess();
            // When socialType is null the method is logged as "login/password"; otherwise it is
            // the enum name.
            AnalyticsTracker.logEvent("register", "method", socialType != null ? socialType.name() : "login/password");
            // A short zone name such as "GMT+03:00" becomes "+03:00"; abbreviations such as "CET"
            // contain no "GMT" and pass through unchanged.
            String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
            BrilaroApi.setDeviceInfo(AnalyticsUtilsKt.getUnauthId(CreateNicknameActivity.this), timeZone, new RequestListenerAdapter() {
                @Override
                protected void onSuccess(ApiResult result) {
                    super.onSuccess(result);
                }
            });
        }
    };

    /**
     * When showing, the overlay is made visible before its 0→1 fade starts. When hiding, it stays
     * VISIBLE until the 200 ms fade ends and only then becomes GONE, while the bar's drawable
     * stops at once as the bar fades.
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
        // Stores the typed nickname so onCreate can put it back into the field.
        outState.putString("login", etNickname.getText().toString());
        outState.putBoolean("progress", showProgress);
    }

    @Override
    public void onClick (View v) {
        int id = v.getId();
        if (id == R.id.btn_registration) {
            if (checkBoxAgreement.isChecked()) {
                ViewUtils.hideKeyboard(this);
                // The network is sent as the lowercased enum name, so VK becomes "vk".
                AccountApi.socialRegisterWithUsername(socialType.name().toLowerCase(), token, verifier, etNickname.getText().toString(), registerListener);
            }
        } else if (id == R.id.btn_account_already_exists) {
            // Passes the same credentials and post-login target on, so the linking screen can
            // finish the sign-in.
            BindAccountActivity.show(this, socialType, token, verifier, getOpenAfterLogin());
        }
    }
}
