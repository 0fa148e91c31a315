/*
 * Builds the Cicerone Navigator for the auth flow from AuthFlowNavigationModule, with the host
 * MainActivity and the AuthFlowFragment as inputs. Nothing is resolved at construction. Each get
 * call asks both providers again and passes the results to the module, and a null navigator from
 * the module is rejected with an exception.
 */
package authflow.di;

import ru.brilaro.android.feature.flow_auth.AuthFlowFragment;
import ru.brilaro.android.feature.main.MainActivity;

public final class FlowNavigatorFactory implements dagger.internal.Factory {
    private final AuthFlowNavigationModule module;
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider fragmentProvider;

    public FlowNavigatorFactory(AuthFlowNavigationModule module, javax.inject.Provider activityProvider, javax.inject.Provider fragmentProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static com.github.terrakok.cicerone.Navigator createFlowNavigator(AuthFlowNavigationModule module, MainActivity activity, AuthFlowFragment fragment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFlowNavigator(activity, fragment));
    }

    public static FlowNavigatorFactory create(AuthFlowNavigationModule module, javax.inject.Provider activityProvider, javax.inject.Provider fragmentProvider) {
        return new FlowNavigatorFactory(module, activityProvider, fragmentProvider);
    }

    @Override
    public com.github.terrakok.cicerone.Navigator get() {
        // The providers are raw types, so these casts are checked only at run time; a provider
        // that yields another type throws ClassCastException here, before the module is called.
        return createFlowNavigator(this.module, (MainActivity)this.activityProvider.get(), (AuthFlowFragment)this.fragmentProvider.get());
    }
}
