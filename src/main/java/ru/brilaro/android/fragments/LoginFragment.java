/*
 * Holds the login form: two text fields, a forgot-password link and validation. A host calls
 * getError, then reads getLogin and getPassword. Pressing Done on the password field only
 * broadcasts ACTION_LOGIN. The first edit in each field sends one start-input event, and the link
 * sends a click event before opening password recovery. Both texts are saved in state and put back
 * in onActivityCreated, before the watchers are attached.
 */
package ru.brilaro.android.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.utils.ViewUtils;

import org.jetbrains.annotations.NotNull;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.InputType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.auth.PasswordRecoveryActivity;
import ru.brilaro.android.utils.AppUtils;

public class LoginFragment extends Fragment {

    /**
     * Carries no extras; the values stay in the fields and are read through the getters.
     */
    public static final String ACTION_LOGIN = "ru.brilaro.android.fragments.LoginFragment.ACTION_LOGIN";

    private TextInputLayout ilLogin;
    private EditText etLogin;
    private TextInputLayout ilPassword;
    private EditText etPassword;
    private TextView tvForgotPassword;

    /**
     * One start-input event per field per instance; these flags are not saved, so a recreated
     * fragment can send them again.
     */
    private boolean isLoginEventSent = false;
    private boolean isPasswordEventSent = false;

    /**
     * The click event needs a context, but the recovery screen opens either way.
     */
    private final View.OnClickListener passwordRecovery = view -> {
        if (getContext() != null) {
            YandexEventHelperKt.sendClickEvent(null, null, AppUtils.getUserId(), getContext(), ClickType.AccountRecoveryStart);
        }
        ViewUtils.startActivity(getActivity(), PasswordRecoveryActivity.class);
    };
    /**
     * Only Done is consumed; other actions return false and keep their default handling.
     */
    private final TextView.OnEditorActionListener editorActionListener = (view, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_DONE && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(ACTION_LOGIN));
            return true;
        }
        return false;
    };

    private void addTextWatchers() {
        etLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is set after the first send, so later keystrokes send nothing.
                if (getContext() != null && !isLoginEventSent) {
                    YandexEventHelperKt.sendStartInputEvent(AppUtils.getUserId(), InputType.AuthorizationLogin, getContext());
                    isLoginEventSent = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getContext() != null && !isPasswordEventSent) {
                    YandexEventHelperKt.sendStartInputEvent(AppUtils.getUserId(), InputType.AuthorizationPassword, getContext());
                    isPasswordEventSent = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true if either field is empty; both are always checked, so both errors show together
     * and stale errors are cleared. Whitespace alone counts as non-empty.
     */
    public boolean getError() {
        boolean error = false;

        if (TextUtils.isEmpty(etLogin.getText().toString())) {
            ilLogin.setError(getString(R.string.validation_empty_login));
            error = true;
        } else {
            ilLogin.setError(null);
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ilPassword.setError(getString(R.string.validation_empty_password));
            error = true;
        } else {
            ilPassword.setError(null);
        }

        return error;
    }

    public String getLogin() {
        return etLogin.getText().toString();
    }

    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs before onViewStateRestored adds the watchers, so restoring text sends no
            // start-input event.
            etLogin.setText(savedInstanceState.getString("login"));
            etPassword.setText(savedInstanceState.getString("password"));
        }

        tvForgotPassword.setOnClickListener(passwordRecovery);
        etPassword.setOnEditorActionListener(editorActionListener);

        // In dark mode, the password visibility toggle is tinted with the night text color.
        if (Settings.getInstance().isDark(getContext()) && getContext() != null) {
            int nightModeColor = ContextCompat.getColor(getContext(), R.color.text_black_25_or_white_dark);
            ColorStateList colorStateList = ColorStateList.valueOf(nightModeColor);
            ilPassword.setPasswordVisibilityToggleTintList(colorStateList);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Watchers are attached last, after the framework has put back any saved view state.
        addTextWatchers();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);

        ilLogin = rootView.findViewById(R.id.ilLogin);
        etLogin = rootView.findViewById(R.id.etLogin);
        ilPassword = rootView.findViewById(R.id.ilPassword);
        etPassword = rootView.findViewById(R.id.etPassword);
        tvForgotPassword = rootView.findViewById(R.id.tvForgotPassword);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both texts go into the state bundle and are read back in onActivityCreated.
        outState.putString("login", etLogin.getText().toString());
        outState.putString("password", etPassword.getText().toString());
    }
}
