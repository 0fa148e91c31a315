package aboutapp;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class ConfigProvider implements dagger.internal.Factory<NavigatorHolder> {
    private final AboutAppNavigationModule module;

    public ConfigProvider(final AboutAppNavigationModule module) {
        this.module = module;
    }

    public static ConfigProvider create(final AboutAppNavigationModule module) {
        return new ConfigProvider(module);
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
