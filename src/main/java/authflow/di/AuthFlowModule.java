/*
 * Supplies the auth flow's presentation objects and credentials. Each provider method builds a new
 * instance on every call and caches nothing, so two calls give two distinct objects.
 */
package authflow.di;

public final class AuthFlowModule {

    public final ru.brilaro.android.feature.flow_auth.presentation.AuthFlowReducer provideReducer() {
        return new ru.brilaro.android.feature.flow_auth.presentation.AuthFlowReducer();
    }

    public final ru.brilaro.android.feature.flow_auth.presentation.AuthFlowMapper provideMapper() {
        return new ru.brilaro.android.feature.flow_auth.presentation.AuthFlowMapper();
    }

    public final ru.brilaro.android.feature.flow_auth.AuthCredentials provideFlowConfig() {
        // every constructor argument takes its default value
        return new ru.brilaro.android.feature.flow_auth.AuthCredentials();
    }
}
