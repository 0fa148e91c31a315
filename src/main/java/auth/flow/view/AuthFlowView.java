package auth.flow.view;

import ru.brilaro.android.common.arch.presentation.UiContract;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;

/**
 * UI contract for the auth flow: one method per screen it can show, plus a progress state.
 */
public interface AuthFlowView extends UiContract {
    void setAnalyticsInput(AuthFlowInputData.AnalyticsInputData analyticsInputData);

    void showLoginForm();

    void showRegistrationForm();

    void showPasswordRecovery();

    void showSocialAuth();

    void showTermsDialog();

    void showProgress();
}
