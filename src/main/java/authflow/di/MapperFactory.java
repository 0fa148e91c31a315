/*
 * Exposes AuthFlowModule.provideMapper as a dagger Factory. Each get call builds a new
 * AuthFlowMapper through the module, and a null result is rejected with an exception.
 */
package authflow.di;

import ru.brilaro.android.feature.flow_auth.presentation.AuthFlowMapper;

public final class MapperFactory implements dagger.internal.Factory {
    private final AuthFlowModule module;

    public MapperFactory(AuthFlowModule module) {
        this.module = module;
    }

    public static MapperFactory create(AuthFlowModule module) {
        return new MapperFactory(module);
    }

    public static AuthFlowMapper provideMapper(AuthFlowModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMapper());
    }

    @Override
    public AuthFlowMapper get() {
        return provideMapper(this.module);
    }
}
