package authflow.di;

/**
 * Supplies the navigator holder from AuthFlowModule2, which needs no other dependencies.
 */
public final class NavigatorFactory implements dagger.internal.Factory {
    private final AuthFlowModule2 module;

    public NavigatorFactory(AuthFlowModule2 module) {
        this.module = module;
    }

    public static NavigatorFactory create(AuthFlowModule2 module) {
        return new NavigatorFactory(module);
    }

    public static com.github.terrakok.cicerone.NavigatorHolder provideNavigatorHolder(AuthFlowModule2 module) {
        return (com.github.terrakok.cicerone.NavigatorHolder) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNavigatorHolder());
    }

    @Override
    public com.github.terrakok.cicerone.NavigatorHolder get() {
        return provideNavigatorHolder(this.module);
    }
}
