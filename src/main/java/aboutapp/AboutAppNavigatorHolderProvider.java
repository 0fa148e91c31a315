/*
 * Supplies the about-app flow's NavigatorHolder: get() passes the module to the static
 * provideConfig, which returns the module's createFlowBuilder result and throws
 * NullPointerException if that result is null.
 */
package aboutapp;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class AboutAppNavigatorHolderProvider implements dagger.internal.Factory<NavigatorHolder> {
    /**
     * AboutAppComponentImpl hands this same module to the navigator and router providers as well,
     * so this holder and the flow router belong to one Cicerone.
     */
    private final AboutAppNavigationModule module;

    public AboutAppNavigatorHolderProvider(final AboutAppNavigationModule module) {
        this.module = module;
    }

    public static AboutAppNavigatorHolderProvider create(final AboutAppNavigationModule module) {
        return new AboutAppNavigatorHolderProvider(module);
    }

    /**
     * Takes no inputs; createFlowBuilder is called again on every get(), with nothing cached here.
     */
    public static NavigatorHolder provideConfig(final AboutAppNavigationModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createFlowBuilder());
    }

    @Override
    public final NavigatorHolder get() {
        return provideConfig(this.module);
    }
}
