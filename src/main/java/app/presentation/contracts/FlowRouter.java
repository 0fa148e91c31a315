package app.presentation.contracts;

import ru.brilaro.android.common.arch.presentation.UiContract;

/**
 * Router of the settings and rated posts flows and of the settings screens ({@link FlowRouterImpl}):
 * showLoader leaves the flow, showMessage opens a user's profile, showEmptyState the communities.
 */
public interface FlowRouter extends UiContract {
    void showLoader();
    void showMessage(String message);
    void showEmptyState();
}
