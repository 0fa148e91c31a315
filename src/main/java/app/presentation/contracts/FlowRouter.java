package app.presentation.contracts;

import ru.brilaro.android.common.arch.presentation.UiContract;

/**
 * Router of the settings and rated posts flows and of the settings screens ({@link FlowRouterImpl}):
 * close leaves the flow, openProfile opens a user's profile, openCommunities the communities.
 */
public interface FlowRouter extends UiContract {
    void close();
    void openProfile(String userName);
    void openCommunities();
}
