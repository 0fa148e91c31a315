/*
 * Exposes AuthFlowModule.provideFlowConfig as a dagger Factory. Each get call asks the module for
 * a new AuthCredentials through the static method, and checkNotNullFromProvides throws if the
 * module returns null.
 */
package authflow.di;

import ru.brilaro.android.feature.flow_auth.AuthCredentials;

public final class CredentialsFactory implements dagger.internal.Factory {
    private final AuthFlowModule module;

    public CredentialsFactory(AuthFlowModule module) {
        this.module = module;
    }

    public static CredentialsFactory create(AuthFlowModule module) {
        return new CredentialsFactory(module);
    }

    public static AuthCredentials provideFlowConfig(AuthFlowModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFlowConfig());
    }

    @Override
    public AuthCredentials get() {
        return provideFlowConfig(this.module);
    }
}
