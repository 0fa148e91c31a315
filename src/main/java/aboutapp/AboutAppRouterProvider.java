/*
 * Supplies the about-app flow's CommonView. get() reads a MainRouter from routerProvider and
 * passes it with the module to provideMainRouter. There, createFlowInteractor pairs the MainRouter
 * with the module's own Cicerone router, and a null result throws NullPointerException.
 */
package aboutapp;

import ru.brilaro.android.feature.main.router.MainRouter;

import app.common.view.CommonView;

/**
 * Despite the method name, this supplies the CommonView the module builds from MainRouter.
 */
public final class AboutAppRouterProvider implements dagger.internal.Factory<CommonView> {
    private final AboutAppNavigationModule module;

    /**
     * Untyped; AboutAppComponentImpl passes the main component's mainRouterProvider here.
     */
    private final javax.inject.Provider routerProvider;

    public AboutAppRouterProvider(final AboutAppNavigationModule module, final javax.inject.Provider routerProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
    }

    /**
     * Static, so the CommonView can be built from a MainRouter in hand without a provider
     * instance.
     */
    public static CommonView provideMainRouter(final AboutAppNavigationModule instance,
                                               final MainRouter routerProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createFlowInteractor(routerProvider));
    }

    public static AboutAppRouterProvider create(final AboutAppNavigationModule module,
                                        final javax.inject.Provider routerProvider) {
        return new AboutAppRouterProvider(module, routerProvider);
    }

    @Override
    public final CommonView get() {
        // The router provider must yield a MainRouter, or the cast throws ClassCastException.
        return provideMainRouter(this.module, (MainRouter) this.routerProvider.get());
    }
}
