package syvelin;

import ru.brilaro.android.feature.flow_about_app.SyveLinFragment;
import ru.brilaro.android.feature.main.MainActivity;

import com.github.terrakok.cicerone.Navigator;

/**
 * The navigator is built from the host activity and the flow fragment, both fetched from their
 * providers on each get().
 */
public final class FlowNavigatorProvider implements dagger.internal.Factory<Navigator> {
    private final SyveLinModule module;

    private final javax.inject.Provider activityProvider;

    private final javax.inject.Provider fragmentProvider;

    public FlowNavigatorProvider(final SyveLinModule module, final javax.inject.Provider activityProvider,
                                 final javax.inject.Provider fragmentProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static Navigator provideFlowNavigator(final SyveLinModule instance,
                                           final MainActivity activityProvider, final SyveLinFragment fragmentProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createNavigator(activityProvider, fragmentProvider));
    }

    public static FlowNavigatorProvider create(final SyveLinModule module,
                                               final javax.inject.Provider activityProvider, final javax.inject.Provider fragmentProvider) {
        return new FlowNavigatorProvider(module, activityProvider, fragmentProvider);
    }

    @Override
    public final Navigator get() {
        // The casts require a MainActivity and an SyveLinFragment; any other type throws
        // ClassCastException here.
        return provideFlowNavigator(this.module,
                (MainActivity) this.activityProvider.get(),
                (SyveLinFragment) this.fragmentProvider.get());
    }
}
