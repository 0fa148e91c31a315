/*
 * Dagger factory that supplies AboutAppReducer by delegating to AboutAppModule.providePresenter;
 * create wraps a module, and each get goes through the static helper. Since the module builds a
 * new reducer on every call, each get returns a fresh instance.
 */
package aboutapp;

import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppReducer;

/**
 * Despite the method name, this supplies an AboutAppReducer.
 */
public final class AboutAppReducerProvider implements dagger.internal.Factory<AboutAppReducer> {
    private final AboutAppModule module;

    public AboutAppReducerProvider(final AboutAppModule module) {
        this.module = module;
    }

    public static AboutAppReducerProvider create(final AboutAppModule module) {
        return new AboutAppReducerProvider(module);
    }

    public static AboutAppReducer providePresenter(final AboutAppModule instance) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenter());
    }

    @Override
    public final AboutAppReducer get() {
        return providePresenter(this.module);
    }
}
