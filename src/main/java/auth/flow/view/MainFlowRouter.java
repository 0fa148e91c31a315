package auth.flow.view;

import ru.brilaro.android.common.arch.presentation.UiContract;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;

/**
 * Router of the main flow: where its buttons lead.
 */
public interface MainFlowRouter extends UiContract {
    void setAnalyticsInput(AuthFlowInputData.AnalyticsInputData analyticsInputData);

    void showLoginForm();

    void showRegistrationForm();

    void showPasswordRecovery();

    void showSocialAuth();

    void showTermsDialog();

    void showProgress();
}
