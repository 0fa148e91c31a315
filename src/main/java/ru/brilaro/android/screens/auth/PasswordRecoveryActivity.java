/*
 * Lets a user ask for a password reset by email or phone, or sign in through a social fragment
 * instead. The typed text picks the route. An email match goes to the email request, and its
 * success reveals tvPasswordRecoveryResult. A phone match goes to the phone request, and its
 * success opens PasswordRecoveryConfirmActivity with the returned session id. All three server
 * listeners share showProgress to fade a cover view and spinner in and out, and the social flow
 * hands an access token back through a fragment result, which drives authListener to store the
 * user and open the main screen.
 */
package ru.brilaro.android.screens.auth;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;
import com.briletec.controls.TypefaceSpanEx;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListenerAdapter;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.SpanClickMovementMethod;
import com.briletec.utils.UrlUtils;
import com.briletec.utils.ViewUtils;

import app.ui.spans.ClickableCharacterStyle;

import java.util.TimeZone;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.InputType;
import ru.brilaro.android.clickhouse.RecoveryErrorType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.LoginSocialFragment;
import ru.brilaro.android.fragments.VKAuthFragment;
import ru.brilaro.android.model.RecoveryResult;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.AccountApi;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AchievementTracker;
import ru.brilaro.android.utils.AppUtils;

public class PasswordRecoveryActivity extends ToolbarActivity {

    /**
     * Tracks whether the progress cover is meant to be shown; onSaveInstanceState writes it so a
     * recreated screen can put the cover back.
     */
    private boolean showProgress = false;
    /**
     * Guards the start-of-input event; it is not written to the saved state, so a recreated
     * activity starts again at false.
     */
    private boolean isEmailEventSent = false;
    private TextInputLayout ilEmailPhone;
    private EditText etEmailPhone;
    private TextView tvPasswordRecoveryResult;
    private View vDisabled;
    private ProgressBar progressBar;
    /**
     * Opens the token fragment on top of R.id.auth_content and adds it to the back stack, so Back
     * removes it; commitAllowingStateLoss lets the commit go through even after the state has been
     * saved. Its token comes back through the fragment result listener set up in onCreate.
     */
    private final LoginSocialFragment.VkClickListener vkClickListener = () -> {
        VKAuthFragment vkAuthFragment = VKAuthFragment.create();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.auth_content, vkAuthFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    };

    /**
     * Given to the social fragment so that its own requests reuse this screen's cover and spinner.
     */
    private final LoginSocialFragment.ProgressListener progressListener = new LoginSocialFragment.ProgressListener() {
        @Override
        public void onStart() {
            showProgress(true);
        }

        @Override
        public void onStop() {
            showProgress(false);
        }
    };

    public PasswordRecoveryActivity() {
        super(R.layout.activity_password_recovery);
    }

    /**
     * Builds the contact line: the prompt in the secondary text color at size 14, one space, then
     * the help-center label, which gets both a click span and an accent-colored span over its full
     * length. The click span only reacts because onCreate sets a SpanClickMovementMethod on the
     * view.
     */
    private SpannableStringBuilder buildContactUsText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        TypefaceSpanEx.append(this, builder, R.font.gothampro, 14, AppUtils.resolveAttrResourceId(this, R.attr.textColorSecondary), getString(R.string.have_problems_contact_us));
        builder.append(" ");
        SpannableString spannableString = new SpannableString(getString(R.string.help_center));
        spannableString.setSpan(new ClickableCharacterStyle() {
            @Override
            public void onClick(View view) {
                UrlUtils.openUrl(PasswordRecoveryActivity.this, "https://help.example/article/39840");
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpanEx(this, R.font.gothampro, 14, R.color.accent), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        return builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.enter_password_recovery);

        FragmentManager fm = getSupportFragmentManager();
        LoginSocialFragment loginSocialFragment = (LoginSocialFragment) fm.findFragmentById(R.id.frSocial);

        ilEmailPhone = findViewById(R.id.ilEmailPhone);
        etEmailPhone = findViewById(R.id.etEmailPhone);
        tvPasswordRecoveryResult = findViewById(R.id.tvPasswordRecoveryResult);
        vDisabled = findViewById(R.id.vDisabled);
        progressBar = findViewById(R.id.progressBar);
        progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.accent));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.backgroundColor)));

        TextView tvContactUs = findViewById(R.id.tvContactUs);
        tvContactUs.setText(buildContactUsText());
        tvContactUs.setMovementMethod(new SpanClickMovementMethod());

        // Restores what onSaveInstanceState wrote: the result text's visibility and the typed
        // text. When a request was in flight, it also restores the cover and spinner, set straight
        // to full opacity without the fade.
        if (savedInstanceState != null) {
            tvPasswordRecoveryResult.setVisibility(savedInstanceState.getBoolean("open") ? View.VISIBLE : View.GONE);
            etEmailPhone.setText(savedInstanceState.getString("email"));
            if (savedInstanceState.getBoolean("progress")) {
                vDisabled.setVisibility(View.VISIBLE);
                vDisabled.setAlpha(1F);
                progressBar.setAlpha(1F);
            }
        }

        // The social fragment is looked up by id from the layout, so these calls expect it to be
        // present. The two recovery listeners are registered here and have their loads cancelled
        // in onDestroy.
        loginSocialFragment.setProgressListener(progressListener);
        loginSocialFragment.setVkClickListener(vkClickListener);
        passwordRecoveryListener.register();
        passwordRecoveryPhoneListener.register();

        // Pressing the keyboard's Done action runs the same path as the recovery button.
        etEmailPhone.setOnEditorActionListener(passRecoveryActionListener);
        etEmailPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The start-of-input event is sent only once per screen
                if (!isEmailEventSent) {
                    YandexEventHelperKt.sendStartInputEvent(AppUtils.getUserId(), InputType.AccountRecoveryEmail, PasswordRecoveryActivity.this);
                    isEmailEventSent = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Receives the token from the token fragment and ignores an absent or empty one. Otherwise
        // it starts social sign-in with the network type's enum name in lower case and releases
        // the orientation lock.
        getSupportFragmentManager().setFragmentResultListener("VKAuthFragment_RequestKey", this, (requestKey, result) -> {
            final String token = result.getString("VKAuthFragment_AccessToken");
            if (token != null && !token.isEmpty()) {
                AccountApi.socialAuth(SocialNetworkType.VK.name().toLowerCase(), token, "", authListener);
                AppUtils.unlockScreenOrientation(this);
            }
        });
    }

    /**
     * Called from each recovery listener's onStart, carrying the text as typed at that moment.
     */
    private void sendAccountRecoveryEvent() {
        YandexEventHelperKt.sendAccountRecoveryClickEvent(AppUtils.getUserId(), etEmailPhone.getText().toString(), PasswordRecoveryActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register calls in onCreate, cancelling whatever either recovery listener
        // still has loading.
        passwordRecoveryPhoneListener.cancelLoad();
        passwordRecoveryListener.cancelLoad();
    }

    private void sendRecoveryError(RecoveryErrorType type) {
        YandexEventHelperKt.sendRecoveryErrorEvent(AppUtils.getUserId(), type, etEmailPhone.getText().toString(), PasswordRecoveryActivity.this);
    }

    /**
     * Fades the cover view and progress bar over 200 ms. On show, the cover is made visible before
     * its fade-in so the fade can be seen. On hide, it stays visible until its fade-out ends and
     * only then goes GONE, while the spinner's drawable stops at once as its alpha fades.
     */
    private void showProgress(boolean show) {
        showProgress = show;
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
     * Also called with a null view from the Done key action, so the view argument is not used.
     * Empty text shows the mandatory error and logs EmailAndPhoneEmpty without sending a request;
     * otherwise the error is cleared and the keyboard hidden.
     */
    public void onBtnPasswordRecoveryClick(View view) {
        if (TextUtils.isEmpty(etEmailPhone.getText().toString())) {
            ilEmailPhone.setError(getString(R.string.field_mandatory));
            sendRecoveryError(RecoveryErrorType.EmailAndPhoneEmpty);

            return;
        } else {
            ilEmailPhone.setError(null);
        }

        ViewUtils.hideKeyboard(this);
        // The email pattern is tried first, so text matching it never reaches the phone check.
        // Text matching neither only shows the wrong-email message and sends no request and no
        // error event.
        if (Patterns.EMAIL_ADDRESS.matcher(etEmailPhone.getText().toString()).matches()) {
            AccountApi.requestPasswordRecoveryByEmail(etEmailPhone.getText().toString(), passwordRecoveryListener);
        } else if (PhoneNumberUtils.isGlobalPhoneNumber(etEmailPhone.getText().toString())) {
            AccountApi.requestPasswordRecoveryByPhone(etEmailPhone.getText().toString(), passwordRecoveryPhoneListener);
        } else {
            ViewUtils.showMessage(this, getString(R.string.wrong_email_address));
        }
    }

    /**
     * Returns true only for IME_ACTION_DONE, consuming that action; any other action returns false
     * and gets the default handling.
     */
    private final TextView.OnEditorActionListener passRecoveryActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onBtnPasswordRecoveryClick(null);
            return true;
        }
        return false;
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys written here (email, progress, open) are the ones onCreate reads back.
        super.onSaveInstanceState(outState);

        outState.putString("email", etEmailPhone.getText().toString());
        outState.putBoolean("progress", showProgress);
        outState.putBoolean("open", tvPasswordRecoveryResult.getVisibility() == View.VISIBLE);
    }

    /**
     * Handles the social sign-in started from the fragment result. On success it stores the
     * returned user and saves settings before opening the main screen, then reports the login and
     * sends device info with the unauthenticated id and the time zone. An error only hides the
     * progress cover.
     */
    private final BrilaroCallListener authListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            PasswordRecoveryActivity.this.showProgress(false);
        }

        @Override
        public void onStart() {
            super.onStart();
            PasswordRecoveryActivity.this.showProgress(true);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            ScreensAnalytics.sendBaseAction("SignInSuccess");

            PasswordRecoveryActivity.this.showProgress(false);

            User currentUser = result.getData(User.class);
            Settings.getInstance().setUser(currentUser);
            Settings.getInstance().save();

            MainActivity.showAndOpenAfterThat(getActivity(), null);
            AppUtils.onLoginSuccess();
            AchievementTracker.reportLogin();

            YandexEventHelperKt.sendAuthEvent(currentUser.getId(), PasswordRecoveryActivity.this);

            // Time zone offset without the "GMT" prefix
            String tz = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            // For example, a default zone shown as GMT+03:00 becomes +03:00, while a short name
            // without GMT passes through unchanged.
            tz = tz.replace("GMT", "");
            // This listener only calls the adapter's default success handling, so the device-info
            // result is not used here.
            BrilaroApi.setDeviceInfo(AnalyticsUtilsKt.getUnauthId(PasswordRecoveryActivity.this), tz, new RequestListenerAdapter(){
                @Override
                protected void onSuccess(ApiResult result) {
                    super.onSuccess(result);
                }
            });
        }
    };

    /**
     * Listener for the email request. Success hides the cover and reveals the result text, and an
     * error hides both. When the error result carries an error object, message code 4 is logged as
     * LoginAndEmailNotFound and any other code as LoginAndPhoneNotFound.
     */
    private final BrilaroCallListener passwordRecoveryListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            PasswordRecoveryActivity.this.showProgress(false);
            tvPasswordRecoveryResult.setVisibility(View.GONE);
            if(result.getError() != null) {
                if (result.getError().getMessageCode() == 4) {
                    sendRecoveryError(RecoveryErrorType.LoginAndEmailNotFound);
                } else {
                    sendRecoveryError(RecoveryErrorType.LoginAndPhoneNotFound);
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            PasswordRecoveryActivity.this.showProgress(true);
            // The click event is sent when a request starts, not when the button is pressed, so
            // input that sends no request logs no click.
            sendAccountRecoveryEvent();
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);

            PasswordRecoveryActivity.this.showProgress(false);
            tvPasswordRecoveryResult.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Listener for the phone request. Its error branch maps message codes the same way as the
     * email listener, but it leaves the result text as it is.
     */
    private final BrilaroCallListener passwordRecoveryPhoneListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            PasswordRecoveryActivity.this.showProgress(false);
            if(result.getError() != null) {
                if (result.getError().getMessageCode() == 4) {
                    sendRecoveryError(RecoveryErrorType.LoginAndEmailNotFound);
                } else {
                    sendRecoveryError(RecoveryErrorType.LoginAndPhoneNotFound);
                }

            }
        }

        @Override
        public void onStart() {
            super.onStart();
            PasswordRecoveryActivity.this.showProgress(true);
            sendAccountRecoveryEvent();
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);

            RecoveryResult rs = result.getData(RecoveryResult.class);
            // The confirm screen opens only for a non-empty session id, which it needs for the
            // reset call; otherwise the cover is just hidden and the user stays on this screen.
            if (rs.getSession_id() != null && !rs.getSession_id().isEmpty()) {
                PasswordRecoveryConfirmActivity.show(getActivity(), rs.getSession_id());
            }

            PasswordRecoveryActivity.this.showProgress(false);
        }
    };
}
