package authflow.di;

/**
 * Supplies the navigator holder from AuthFlowNavigationModule, which needs no other dependencies.
 */
public final class NavigatorFactory implements dagger.internal.Factory {
    private final AuthFlowNavigationModule module;

    public NavigatorFactory(AuthFlowNavigationModule module) {
        this.module = module;
    }

    public static NavigatorFactory create(AuthFlowNavigationModule module) {
        return new NavigatorFactory(module);
    }

    public static com.github.terrakok.cicerone.NavigatorHolder provideNavigatorHolder(AuthFlowNavigationModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNavigatorHolder());
    }

    @Override
    public com.github.terrakok.cicerone.NavigatorHolder get() {
        return provideNavigatorHolder(this.module);
    }
}
