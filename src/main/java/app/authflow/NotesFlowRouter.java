package app.authflow;

import ru.brilaro.android.common.arch.presentation.UiContract;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;

/**
 * Router of the notes flow ({@link NotesFlowRouterImpl}) and of its note list: showSplash opens the
 * list, showError the note editor, showMessage a user's profile.
 */
public interface NotesFlowRouter extends UiContract {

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
