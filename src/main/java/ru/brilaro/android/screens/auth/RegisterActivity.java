/*
 * Runs the sign-up screen, where the user enters a nickname, email and password, accepts the terms
 * and submits them to AccountApi.register. While the email is typed, a nickname is derived from
 * its local part and written into the login field; each login change of four or more characters
 * then asks the server for available nicknames, which fill a pick list. Every field change,
 * validation failure and server error is reported through the analytics helper, and one-shot flags
 * keep the start-input events to one per field. A successful registration hands the entered login,
 * email and returned register id to SmsRegisterActivity. A social sign-in path loads an auth page
 * in an embedded WebView and passes the resulting token to CreateNicknameActivity.
 */
package ru.brilaro.android.screens.auth;

import app.analytics.FeedType;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.AutoCompleteTextViewEx;
import com.briletec.controls.ProgressBar;
import com.briletec.controls.TypefaceSpanEx;
import com.briletec.server.data.ApiResult;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.SpanClickMovementMethod;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.UrlUtils;

import vkauth.VkAuthWebViewClient;
import vkauth.VkAuthUrlBuilder;

import java.util.ArrayList;

import ru.brilaro.android.controls.AnimatorEndListener;

import app.ui.spans.ClickableCharacterStyle;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.InputType;
import ru.brilaro.android.clickhouse.RegistrationErrorType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.LoginSocialFragment;
import ru.brilaro.android.model.AuthResult;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.NicknameResult;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.AccountApi;
import ru.brilaro.android.utils.AppUtils;

/**
 * The activity is its own click listener for the registration button, and the same onClick also
 * runs when the keyboard's Done action fires in the password field.
 */
public class RegisterActivity extends ToolbarActivity implements View.OnClickListener {

    /**
     * A nickname must start with a Latin letter, continue with letters or digits, and may contain
     * at most one dot followed by at least one letter or digit. "max.2024" matches, while
     * "max..1", "max." and "2max" do not.
     */
    private static final String NICKNAME_REG = "^[A-Za-z][A-Za-z0-9]*(\\.[A-Za-z0-9]+)?$";

    private TextInputLayout ilLogin;
    private AutoCompleteTextViewEx etLogin;

    private TextInputLayout ilEmail;
    private EditText etEmail;

    private TextInputLayout ilPassword;
    private EditText etPassword;

    private View btnRegistration;
    private LoginSocialFragment frLoginSocial;
    private ListView nicknamesList;
    private ArrayAdapter<String> nicknamesAdapter;
    private TextView tvAgreement;
    private AppCompatCheckBox checkBoxAgreement;
    private WebView webView;

    private View vDisabled;
    private ProgressBar progressBar;

    /**
     * Mirrors whether the blocking overlay is shown, so onSaveInstanceState can store it and
     * onCreate can restore the overlay after recreation.
     */
    private boolean showProgress = false;

    /**
     * These flags make each field send its create and start-input analytics events only on its
     * first text change. They are not saved in the instance state, so a recreated activity sends
     * them again.
     */
    private boolean isLoginEventSent = false;
    private boolean isPasswordEventSent = false;
    private boolean isEmailEventSent = false;
    /**
     * Cleared when the user picks a nickname from the list, after which email edits stop
     * overwriting the login field. Nothing in this class sets it back to true.
     */
    private boolean shouldListenEmail = true;
    /**
     * The last nickname sent for an availability check, used to skip a repeat request when the
     * same text is set again.
     */
    private String prevNickname = "";

    public RegisterActivity() {
        super(R.layout.activity_register);
    }

    /**
     * Lets the social login fragment show and hide this screen's overlay around its own requests.
     */
    private LoginSocialFragment.ProgressListener progressListener = new LoginSocialFragment.ProgressListener() {

        @Override
        public void onStart() {
            showProgress(true);
        }

        @Override
        public void onStop() {
            showProgress(false);
        }
    };

    /**
     * Loads the social auth page into the WebView. The page stays invisible until initWebView's
     * URL callback reveals it.
     */
    private LoginSocialFragment.VkClickListener vkClickListener = new LoginSocialFragment.VkClickListener() {
        @Override
        public void onClick() {
            webView.loadUrl(VkAuthUrlBuilder.INSTANCE.buildAuthUrl());
        }
    };

    /**
     * Callbacks for the registration request. register() is called in onCreate and cancelLoad() in
     * onDestroy, which ties it to this activity's lifetime.
     */
    private BrilaroCallListener registerListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult apiResult) {
            super.onError(apiResult);
            showProgress(false);

            // Maps the server message code to an analytics error type, and any code not listed is
            // reported as SomethingWrong. The overlay is hidden first so the form stays usable
            // after a failure.
            switch (apiResult.getError().getMessageCode()) {
                case 195:
                    sendRegistrationError(RegistrationErrorType.PhoneOccupied);
                    break;
                case 122:
                    sendRegistrationError(RegistrationErrorType.PhoneWrong);
                    break;
                case 126:
                    sendRegistrationError(RegistrationErrorType.EmailOccupied);
                    break;
                case 125:
                    sendRegistrationError(RegistrationErrorType.EmailWrong);
                    break;
                case 64:
                    sendRegistrationError(RegistrationErrorType.PasswordLength);
                    break;
                case 128:
                    sendRegistrationError(RegistrationErrorType.NicknameLength);
                    break;
                case 130:
                    sendRegistrationError(RegistrationErrorType.NicknameOccupied);
                    break;
                case 129:
                    sendRegistrationError(RegistrationErrorType.NicknameWrongSymbol);
                    break;
                default:
                    sendRegistrationError(RegistrationErrorType.SomethingWrong);
                    break;
            }
        }

        @Override
        public void onStart() {
            super.onStart();

            showProgress(true);
        }

        @Override
        public void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            ScreensAnalytics.sendBaseAction("SignUpSuccess");

            showProgress(false);

            // The register id from the response is the only server value passed on. The login and
            // email are read back from the fields, so they must still hold the submitted text at
            // this point.
            AuthResult authResult = apiResult.getData(AuthResult.class);

            // The null argument and the class from getOpenAfterLogin are forwarded unchanged to
            // the SMS confirmation step.
            SmsRegisterActivity.show(getActivity(),
                    etLogin.getText().toString(),
                    etEmail.getText().toString(),
                    authResult.getRegisterId(), null, getOpenAfterLogin());
        }
    };

    /**
     * Replaces the suggestion list with the nicknames the server reports as available. A null list
     * leaves it empty rather than keeping the old entries.
     */
    private final BrilaroCallListener nicknameListener = new BrilaroCallListener(this, false){
        @Override
        public void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);

            final NicknameResult nicknameResult = apiResult.getData(NicknameResult.class);

            nicknamesAdapter.clear();
            if (nicknameResult.availableNicknames != null) {
                nicknamesAdapter.addAll(nicknameResult.availableNicknames);
            }
        }
    };

    /**
     * Called at the end of onCreate, after saved text has been restored, so restoring a field
     * neither sends analytics events nor starts a nickname check.
     */
    private void addTextWatchers() {
        etLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isLoginEventSent) {
                    YandexEventHelperKt.sendCreateLoginEvent(AppUtils.getUserId(), null, RegisterActivity.this);
                    YandexEventHelperKt.sendStartInputEvent(AppUtils.getUserId(), InputType.RegistrationLogin, RegisterActivity.this);
                    isLoginEventSent = true;
                }

                // Checks run only from four characters up. For example, typing "abc" sends
                // nothing, "abcd" sends one request, and setting "abcd" again from the email path
                // is skipped because it equals prevNickname.
                if(s.length() >= 4 && !s.toString().equals(prevNickname)) {
                    AccountApi.checkUsername(s.toString(), nicknameListener);
                    prevNickname = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isEmailEventSent) {
                    YandexEventHelperKt.sendCreateEmailEvent(AppUtils.getUserId(), null, RegisterActivity.this);
                    YandexEventHelperKt.sendStartInputEvent(AppUtils.getUserId(), InputType.RegistrationEmail, RegisterActivity.this);
                    isEmailEventSent = true;
                }

                // Each email change of four or more characters rewrites the login field through
                // proceedNickname, which in turn triggers the login watcher above.
                if(s.length() >= 4 && shouldListenEmail) proceedNickname(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isPasswordEventSent) {
                    YandexEventHelperKt.sendCreatePasswordEvent(AppUtils.getUserId(), null, RegisterActivity.this);
                    YandexEventHelperKt.sendStartInputEvent(AppUtils.getUserId(), InputType.RegistrationPassword, RegisterActivity.this);
                    isPasswordEventSent = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Submits the form when the keyboard's Done action is pressed. Returning true consumes the
     * action, and other actions fall through to the default handling.
     */
    private final TextView.OnEditorActionListener registerActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClick(null);
            return true;
        }
        return false;
    };

    /**
     * Builds the agreement sentence from four string resources joined by spaces. The first and
     * third parts use the secondary text colour. The second and fourth are accent-coloured
     * clickable spans, each of which logs a page-load event and opens its document. It is static
     * and needs only a Context, so it can be used outside this activity.
     */
    public static CharSequence buildAgreementText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        TypefaceSpanEx.append(context, builder,
                R.font.roboto_regular, 14, AppUtils.resolveAttrResourceId(context, R.attr.kit_font_secondary),
                context.getString(R.string.path_login_agreement_part1));
        builder.append(" ");

        // Both spans cover the whole part, from index 0 to its length. The exclusive flags keep
        // text appended right after a part from joining that span.
        SpannableString spanString = new SpannableString(context.getString(R.string.path_login_agreement_part2));
        spanString.setSpan(new ClickableCharacterStyle() {
            @Override
            public void onClick(View widget) {
                YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.BRILARO_RULES, context);
                UrlUtils.openUrl(context, "https://portal.example/information/rules-sn");
            }
        }, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new TypefaceSpanEx(context, R.font.roboto_regular, 14, R.color.theme_accent), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanString);
        builder.append(" ");

        TypefaceSpanEx.append(context, builder, R.font.roboto_regular, 14, AppUtils.resolveAttrResourceId(context, R.attr.kit_font_secondary),
                context.getString(R.string.path_login_agreement_part3));

        builder.append(" ");
        spanString = new SpannableString(context.getString(R.string.path_login_agreement_part4));
        spanString.setSpan(new ClickableCharacterStyle() {
            @Override
            public void onClick(View widget) {
                YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.BRILARO_TERMS, context);
                UrlUtils.openUrl(context, "https://portal.example/information/consent");
            }
        }, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new TypefaceSpanEx(context, R.font.roboto_regular, 14, R.color.theme_accent), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanString);
        return builder;
    }

    /**
     * Returns the class passed in the "class" extra, or null when the intent has none. It is
     * forwarded to the next screen after registration.
     */
    private Class<?> getOpenAfterLogin() {
        return (Class<?>) getIntent().getSerializableExtra("class");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The first callback hides the page once a loaded URL contains an access token and shows
        // it for any other URL. This keeps the auth form visible but hides the redirect that
        // carries the token.
        webView.setWebViewClient(new VkAuthWebViewClient(newUrl -> {
            if (newUrl.contains("access_token")) {
                webView.setVisibility(View.INVISIBLE);
            } else {
                webView.setVisibility(View.VISIBLE);
            }
            return null;
        }, (socialToken, vkUserId) -> {
            // On a received token, opens nickname creation with the social network type and token
            // as extras, then unlocks the screen orientation.
            Intent i = new Intent(RegisterActivity.this, CreateNicknameActivity.class);
            SocialNetworkType socialNetwork = SocialNetworkType.VK;
            i.putExtra("socialType", socialNetwork);
            i.putExtra("socialAccessToken", socialToken);
            ViewUtils.startActivity(RegisterActivity.this, i);

            AppUtils.unlockScreenOrientation(this);
            return null;
        }, newUrl -> null));

        webView.setVerticalScrollBarEnabled(false);
        // Starts hidden, and the URL callback above decides when the page becomes visible.
        webView.setVisibility(View.INVISIBLE);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Turns an email into a nickname candidate from the text before the first "@". If that already
     * matches NICKNAME_REG it is used as is. Otherwise one leading and one trailing dot are
     * dropped, then every non-alphanumeric character is removed. For example, "1max.@x" gives
     * "1max.", which fails the pattern, loses its trailing dot and becomes "1max".
     */
    private void proceedNickname(String nickFromEmail) {
        if(nickFromEmail.contains("@")) {
            nickFromEmail = nickFromEmail.substring(0, nickFromEmail.indexOf("@"));
        }

        if(nickFromEmail.matches(NICKNAME_REG)) {
            etLogin.setText(nickFromEmail);
        } else {
            if (nickFromEmail.startsWith(".")) {
                nickFromEmail = nickFromEmail.substring(1);
            }

            if (nickFromEmail.endsWith(".")) {
                nickFromEmail = nickFromEmail.substring(0, nickFromEmail.length() - 1);
            }

            // This removes any remaining inner dots as well, so "a.b.c" becomes "abc". The result
            // may still fail the pattern, for example "1max", and onClick reports that on submit.
            nickFromEmail = nickFromEmail.replaceAll("[^A-Za-z0-9]", "");
        }
        etLogin.setText(nickFromEmail);
    }

    /**
     * Every analytics error report includes the current login and email text alongside the error
     * type.
     */
    private void sendRegistrationError(RegistrationErrorType type) {
        YandexEventHelperKt.sendRegistrationErrorEvent(AppUtils.getUserId(), type,
                etLogin.getText().toString(), etEmail.getText().toString(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.CREATE_ACCOUNT, this);

        setTitle(R.string.login_toolbar_registration);

        frLoginSocial = (LoginSocialFragment) getSupportFragmentManager().findFragmentById(R.id.frLoginSocial);

        ilLogin = findViewById(R.id.ilLogin);
        etLogin = findViewById(R.id.etLogin);
        ilEmail = findViewById(R.id.ilEmail);
        etEmail = findViewById(R.id.etEmail);

        ilPassword = findViewById(R.id.ilPassword);
        etPassword = findViewById(R.id.etPassword);
        btnRegistration = findViewById(R.id.btnRegistration);
        nicknamesList = findViewById(R.id.nicknamesView);
        tvAgreement = findViewById(R.id.tvAgreement);
        checkBoxAgreement = findViewById(R.id.cbAgreement);
        vDisabled = findViewById(R.id.vDisabled);
        progressBar = findViewById(R.id.progressBar);
        progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.theme_accent));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.kit_bg_main)));

        // The suggestion list starts empty, and only nicknameListener fills it.
        nicknamesAdapter = new ArrayAdapter<>(this, R.layout.item_drop_down, new ArrayList<String>());
        nicknamesList.setAdapter(nicknamesAdapter);
        // Picking a suggestion turns off the email-to-login copying, so later email edits cannot
        // overwrite the chosen nickname.
        nicknamesList.setOnItemClickListener((parent, view, position, id) -> {
            shouldListenEmail = false;
            etLogin.setText(parent.getItemAtPosition(position).toString());
        });

        // Restores the field text and, when a request was in progress, shows the overlay at full
        // opacity without the fade animation.
        if (savedInstanceState != null) {
            etLogin.setText(savedInstanceState.getString("login"));
            etEmail.setText(savedInstanceState.getString("email"));
            etPassword.setText(savedInstanceState.getString("password"));
            if (savedInstanceState.getBoolean("progress")) {
                vDisabled.setVisibility(View.VISIBLE);
                vDisabled.setAlpha(1f);
                progressBar.setAlpha(1f);
            }
        }

        tvAgreement.setText(buildAgreementText(this));
        tvAgreement.setMovementMethod(new SpanClickMovementMethod());

        btnRegistration.setOnClickListener(this);

        registerListener.register();

        frLoginSocial.setProgressListener(progressListener);

        frLoginSocial.setVkClickListener(vkClickListener);

        etPassword.setOnEditorActionListener(registerActionListener);
        // The registration button's enabled state follows the agreement checkbox. onClick also
        // checks the box, because the Done key reaches onClick without the button.
        checkBoxAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            btnRegistration.setEnabled(isChecked);
        });

        if (Settings.getInstance().isDark(this)) {
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.theme_icon));
            ilPassword.setPasswordVisibilityToggleTintList(colorStateList);
        }

        // Must run after the restore above, and the WebView is looked up only after this call.
        // This is safe because nothing here touches the WebView until the social button is
        // clicked.
        addTextWatchers();

        webView = findViewById(R.id.vkWeb);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the pending registration callback so it does not act on a destroyed activity.
        registerListener.cancelLoad();
    }

    @Override
    public void onClick(View v) {
        // All three fields are checked on every submit, even after a failure, so each invalid
        // field shows its error and sends its own analytics event in one pass.
        boolean fieldsEmpty = false;

        if (TextUtils.isEmpty(etLogin.getText().toString())) {
            fieldsEmpty = true;
            ilLogin.setError(getString(R.string.warning_login_error));
            sendRegistrationError(RegistrationErrorType.NicknameEmpty);
        } else if(!etLogin.getText().toString().matches(NICKNAME_REG)) {
            fieldsEmpty = true;
            ilLogin.setError(getString(R.string.warning_login_error));
            sendRegistrationError(RegistrationErrorType.NicknameWrongSymbol);
        } else ilLogin.setError(null);

        // An empty email is reported as EmailEmpty and a non-empty one that fails the platform
        // email pattern as EmailWrong. Both cases show the same field error.
        boolean emptyEmail = TextUtils.isEmpty(etEmail.getText().toString());
        boolean emailNotMatch = false;
        if (emptyEmail) sendRegistrationError(RegistrationErrorType.EmailEmpty);
        else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches())  {
            sendRegistrationError(RegistrationErrorType.EmailWrong);
            emailNotMatch = true;
        }

        if (emptyEmail || emailNotMatch) {
            fieldsEmpty = true;
            ilEmail.setError(getString(R.string.warning_email_error));
        } else ilEmail.setError(null);

        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            fieldsEmpty = true;
            ilPassword.setError(getString(R.string.warning_password_error));
            sendRegistrationError(RegistrationErrorType.PasswordEmpty);
        } else ilPassword.setError(null);

        // Any invalid field stops the submit here, after all errors have been shown.
        if (fieldsEmpty) return;

        // An unchecked agreement stops the submit without showing any message.
        if (!checkBoxAgreement.isChecked()) return;

        ViewUtils.hideKeyboard(this);
        // The keyboard is hidden before the request, and registerListener.onStart then shows the
        // overlay while it runs.
        AccountApi.register(etLogin.getText().toString(), etEmail.getText().toString(),
                etPassword.getText().toString(), registerListener);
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The password is stored in the instance state together with the other fields, and
        // onCreate reads these same keys back.
        outState.putString("login", etLogin.getText().toString());
        outState.putString("email", etEmail.getText().toString());
        outState.putString("password", etPassword.getText().toString());
        outState.putBoolean("progress", showProgress);
    }

    /**
     * Fades the overlay and progress bar in or out over 200 ms and stores the new state in
     * showProgress.
     */
    private void showProgress(boolean show) {
        showProgress = show;

        if (show) {
            vDisabled.setVisibility(View.VISIBLE);
            ValueAnimator va = ObjectAnimator.ofFloat(vDisabled, "alpha", 0f, 1f);
            va.setDuration(200).start();

            progressBar.getDrawable().start();
            va = ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f);
            va.setDuration(200).start();
        } else {
            // The overlay is set to GONE only when its fade-out ends, so it keeps blocking touches
            // until then.
            ValueAnimator va = ObjectAnimator.ofFloat(vDisabled, "alpha", 1f, 0f);
            va.addListener(new AnimatorEndListener(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    vDisabled.setVisibility(View.GONE);
                }
            });
            va.setDuration(200).start();

            va = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
            va.setDuration(200).start();
            // The spinner drawable stops right away, while the progress bar is still fading out.
            progressBar.getDrawable().stop();
        }
    }
}
