/*
 * Finishes a registration by checking a confirmation code against the request id passed in the
 * launching intent. As soon as the code field holds exactly four characters, the text watcher
 * submits it, as a social registration if the intent carries a social type and as a plain one
 * otherwise. registerListener shows the overlay when the request starts and hides it when the
 * request ends. On success the returned user is saved and marked as new, MainActivity opens with
 * the follow-up class, analytics events go out and device info is reported. The entered code and
 * the progress flag survive recreation, and the listener's load is cancelled in onDestroy.
 */
package ru.brilaro.android.screens.auth;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListenerAdapter;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.AnalyticsTracker;

import java.util.TimeZone;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.AccountApi;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.AppUtils;

public class ConfirmRegisterActivity extends ToolbarActivity {
    /**
     * Mirrors whether the overlay is up; it is saved under "progress" in onSaveInstanceState.
     */
    private boolean showProgress = false;

    private EditText etCode;
    private ProgressBar progressBar;
    private View vDisabled;

    /**
     * These getters read the intent on every call instead of caching; their keys match the ones
     * show writes.
     */
    private String getRequestId() {return getIntent().getStringExtra("requestId");}

    /**
     * Returns null when no social type was passed; this selects plain registration and the
     * "login/password" analytics label.
     */
    private SocialNetworkType getSocialType() {return (SocialNetworkType)getIntent().getSerializableExtra("socialType");}

    private Class<?> getOpenAfterLogin() {return (Class<?>)getIntent().getSerializableExtra("class");}

    private String getLogin() {return getIntent().getStringExtra("login");}

    private String getEmail() {return getIntent().getStringExtra("email");}

    private String getPhone() {return getIntent().getStringExtra("phone");}

    public ConfirmRegisterActivity() {
        super(R.layout.activity_confirm_register);
    }

    /**
     * Every argument is stored as an extra; any of them may be null, and the getters then return
     * null.
     */
    public static void show(final Context context, String requestId, SocialNetworkType socialType, final Class<?> openAfterClass, String login, String email, String phone) {
        final Intent intent = new Intent(context, ConfirmRegisterActivity.class);
        intent.putExtra("requestId", requestId);
        intent.putExtra("socialType", socialType);
        intent.putExtra("class", openAfterClass);
        intent.putExtra("login", login);
        intent.putExtra("email", email);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Same fade logic as the bind screen: 200 ms fades, the overlay is set GONE only after its
     * fade-out ends, and the spinner stops at once.
     */
    private void showProgress(final boolean show) {
        showProgress = show;

        if (show) {
            vDisabled.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(vDisabled, "alpha", new float[]{0, 1}).setDuration(200).start();

            progressBar.getDrawable().start();
            ObjectAnimator.ofFloat(progressBar, "alpha", new float[]{0, 1}).setDuration(200).start();
        } else {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(vDisabled, "alpha", new float[]{1, 0});
            animator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    vDisabled.setVisibility(View.GONE);
                }
            });
            animator.setDuration(200).start();

            ObjectAnimator.ofFloat(progressBar, "alpha", new float[]{1, 0}).setDuration(200).start();
            progressBar.getDrawable().stop();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_confirm_register);

        etCode = findViewById(R.id.et_code);

        vDisabled = findViewById(R.id.v_disabled);
        progressBar = findViewById(R.id.pr);
        progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.progress_bar_color));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.colorProgressBarBackground)));

        // The saved code is restored before the watcher is attached below, so a restored
        // four-character code is not submitted again.
        if (savedInstanceState != null) {
            etCode.setText(savedInstanceState.getString("code"));

            // Puts the overlay and spinner at full opacity at once, without a fade.
            if (savedInstanceState.getBoolean("progress")) {
                vDisabled.setVisibility(View.VISIBLE);
                vDisabled.setAlpha(1);
                progressBar.setAlpha(1);
            }
        }

        registerListener.register();

        // Attached last, after any saved text is restored, so only the user's own edits trigger
        // submission.
        etCode.addTextChangedListener(codeTextWatcher);


    }


    /**
     * Only onTextChanged acts; the other two callbacks are empty.
     */
    private final TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence code, int start, int before, int count) {

            // Submit once the full four-digit code is entered
            if (code.length() != 4) return;

            // Only the length is checked, so "123" does nothing, "1234" submits, and pasting
            // "12345" does nothing.
            if (getSocialType() != null) {
                AccountApi.completeSocialRegistration(
                        getSocialType().name().toLowerCase(),
                        getRequestId(),
                        code.toString(),
                        registerListener);
            } else {
                // Without a social type, only the request id and the code are sent.
                AccountApi.completeRegistration(
                        getRequestId(),
                        code.toString(),
                        registerListener);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the listener's load when the activity is destroyed.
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

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the partly typed code with the progress flag so both come back in onCreate.
        outState.putString("code", etCode.getText().toString());
        outState.putBoolean("progress", showProgress);
    }

    /**
     * Shared by both registration calls in the watcher, so both paths get the same overlay and
     * success handling.
     */
    private final BrilaroCallListener registerListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(final ApiResult result) {
            super.onError(result);
            showProgress(false);
        }

        @Override
        public void onStart() {
            super.onStart();
            showProgress(true);
        }

        @Override
        public void onSuccess(final ApiResult result) {
            super.onSuccess(result);
            showProgress(false);

            final User user = result.getData(User.class);
            Settings.getInstance().setUser(user);
            // Unlike the bind screen, this marks the saved user as new before saving.
            Settings.getInstance().isNewUser(true);
            Settings.getInstance().save();
            MainActivity.showAndOpenAfterThat(getActivity(), getOpenAfterLogin());

            AppUtils.onLoginSuccess();

            // Logs the social type's constant name, or "login/password" when no social type was
            // passed.
            AnalyticsTracker.logEvent("register", "method", getSocialType() != null ? getSocialType().name() : "login/password");

            // Passes the social type, login, email and phone exactly as they came in the intent.
            YandexEventHelperKt.sendApprovePhoneEvent(getSocialType(), getLogin(), getEmail(), getPhone(),ConfirmRegisterActivity.this);


            // Same time-zone string as on the bind screen: "GMT" is removed from the short
            // standard-time name, so "GMT+03:00" becomes "+03:00".
            String time_zone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
            BrilaroApi.setDeviceInfo(AnalyticsUtilsKt.getUnauthId(ConfirmRegisterActivity.this), time_zone, new RequestListenerAdapter() {
                @Override
                protected void onSuccess(final ApiResult result) {
                    super.onSuccess(result);
                }
            });


        }
    };

}
