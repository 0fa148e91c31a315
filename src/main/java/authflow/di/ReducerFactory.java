/*
 * Exposes AuthFlowModule.provideReducer as a dagger Factory. Each get call builds a new
 * AuthFlowReducer through the module, and a null result is rejected with an exception.
 */
package authflow.di;

import ru.brilaro.android.feature.flow_auth.presentation.AuthFlowReducer;

public final class ReducerFactory implements dagger.internal.Factory {
    private final AuthFlowModule module;

    public ReducerFactory(AuthFlowModule module) {
        this.module = module;
    }

    public static ReducerFactory create(AuthFlowModule module) {
        return new ReducerFactory(module);
    }

    public static AuthFlowReducer provideReducer(AuthFlowModule authFlowModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(authFlowModule.provideReducer());
    }

    @Override
    public AuthFlowReducer get() {
        return provideReducer(this.module);
    }
}
