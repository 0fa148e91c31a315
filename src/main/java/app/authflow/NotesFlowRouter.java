package app.authflow;

import ru.brilaro.android.common.arch.presentation.UiContract;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;

/**
 * Commands the auth flow sends to its screen, one method per UI action.
 */
public interface AuthFlowView extends UiContract {

    void goBack();

    void showSplash();

    void showRegistration();

    void showLoading();

    void hideLoading();

    void finishFlow();

    void showMessage(String message);

    void showError(int code, String message);

    void trackAnalytics(AuthFlowInputData.AnalyticsInputData data);

}
