/*
 * Dagger factory that supplies AboutAppMapper by delegating to AboutAppModule.provideViewState;
 * create wraps a module, and each get goes through the static helper. Since the module builds a
 * new mapper on every call, each get returns a fresh instance.
 */
package aboutapp;

import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppMapper;

/**
 * Despite the method name, this supplies an AboutAppMapper.
 */
public final class AboutAppMapperProvider implements dagger.internal.Factory<AboutAppMapper> {
    private final AboutAppModule module;

    public AboutAppMapperProvider(final AboutAppModule module) {
        this.module = module;
    }

    public static AboutAppMapperProvider create(final AboutAppModule module) {
        return new AboutAppMapperProvider(module);
    }

    public static AboutAppMapper provideViewState(final AboutAppModule instance) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so null
        // never enters the graph.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewState());
    }

    @Override
    public final AboutAppMapper get() {
        return provideViewState(this.module);
    }
}
