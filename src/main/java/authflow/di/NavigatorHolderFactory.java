/*
 * Lets Dagger obtain the auth flow's NavigatorHolder: get() forwards to the static
 * provideNavigatorHolder, which reads it from AuthFlowNavigationModule and so draws on the one
 * Cicerone that module creates per instance.
 */
package authflow.di;

/**
 * Supplies the navigator holder from AuthFlowNavigationModule, which needs no other dependencies.
 */
public final class NavigatorHolderFactory implements dagger.internal.Factory {
    private final AuthFlowNavigationModule module;

    public NavigatorHolderFactory(AuthFlowNavigationModule module) {
        this.module = module;
    }

    public static NavigatorHolderFactory create(AuthFlowNavigationModule module) {
        return new NavigatorHolderFactory(module);
    }

    public static com.github.terrakok.cicerone.NavigatorHolder provideNavigatorHolder(AuthFlowNavigationModule module) {
        // A null holder from the module fails here with an exception rather than reaching the
        // injector's callers.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNavigatorHolder());
    }

    @Override
    public com.github.terrakok.cicerone.NavigatorHolder get() {
        return provideNavigatorHolder(this.module);
    }
}
