/*
 * Builds the flow's AuthRouter from AuthFlowNavigationModule, on top of the MainRouter obtained
 * from a provider. The provider is queried again on every get call, and a null router from the
 * module is rejected with an exception.
 */
package authflow.di;

import ru.brilaro.android.feature.main.router.MainRouter;
import flow.authrouter.AuthRouter;

public final class RouterFactory implements dagger.internal.Factory {
    private final AuthFlowNavigationModule module;
    private final javax.inject.Provider routerProvider;

    public RouterFactory(AuthFlowNavigationModule module, javax.inject.Provider routerProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
    }

    public static AuthRouter createAuthRouter(AuthFlowNavigationModule module, MainRouter mainRouter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createAuthRouter(mainRouter));
    }

    public static RouterFactory create(AuthFlowNavigationModule module, javax.inject.Provider routerProvider) {
        return new RouterFactory(module, routerProvider);
    }

    @Override
    public AuthRouter get() {
        // A raw Provider makes this cast unchecked until run time; a non-MainRouter value throws
        // ClassCastException.
        return createAuthRouter(this.module, (MainRouter)this.routerProvider.get());
    }
}
