package authflow.di;

/**
 * Supplies the navigator holder from AuthFlowModule2, which needs no other dependencies.
 */
public final class NavigatorFactory implements K5.d_2 {
    private final AuthFlowModule2 module;

    public NavigatorFactory(AuthFlowModule2 module) {
        this.module = module;
    }

    public static NavigatorFactory create(AuthFlowModule2 module) {
        return new NavigatorFactory(module);
    }

    public static z0.j provideNavigatorHolder(AuthFlowModule2 module) {
        return (z0.j) K5.f_2.d(module.provideNavigatorHolder());
    }

    @Override
    public z0.j get() {
        return provideNavigatorHolder(this.module);
    }
}
