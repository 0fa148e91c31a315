package authflow.di;

import ru.brilaro.android.feature.main.router.MainRouter;
import flow.authrouter.AuthRouter;

/**
 * Builds the AuthRouter on top of MainRouter, reading the router provider anew on every get.
 */
public final class RouterFactory implements K5.d_2 {
    private final AuthFlowModule2 module;
    private final d6.a_2 routerProvider;

    public RouterFactory(AuthFlowModule2 module, d6.a_2 routerProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
    }

    public static AuthRouter createAuthRouter(AuthFlowModule2 module, MainRouter mainRouter) {
        return (AuthRouter) K5.f_2.d(module.createAuthRouter(mainRouter));
    }

    public static RouterFactory create(AuthFlowModule2 module, d6.a_2 routerProvider) {
        return new RouterFactory(module, routerProvider);
    }

    @Override
    public AuthRouter get() {
        // The provider must yield a MainRouter, or the cast throws ClassCastException here.
        return createAuthRouter(this.module, (MainRouter)this.routerProvider.get());
    }
}
