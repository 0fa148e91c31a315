package auth.flow.view;

import ru.brilaro.android.common.arch.presentation.UiContract;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;

/**
 * Router of the main flow: where its buttons lead.
 */
public interface MainFlowRouter extends UiContract {
    void openAuth(AuthFlowInputData.AnalyticsInputData analyticsInputData);

    void close();

    void openWritePost();

    void openNotifications();

    void openMenu();

    void showTermsDialog();

    void openSaved();
}
