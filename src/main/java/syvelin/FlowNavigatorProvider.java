package syvelin;

import ru.brilaro.android.feature.flow_about_app.SyveLinFragment;
import ru.brilaro.android.feature.main.MainActivity;

import z0.i_2;

/**
 * The navigator is built from the host activity and the flow fragment, both fetched from their
 * providers on each get().
 */
public final class FlowNavigatorProvider implements K5.d_2<i_2> {
    private final SyveLinModule module;

    private final d6.a_2 activityProvider;

    private final d6.a_2 fragmentProvider;

    public FlowNavigatorProvider(final SyveLinModule module, final d6.a_2 activityProvider,
                                 final d6.a_2 fragmentProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static i_2 provideFlowNavigator(final SyveLinModule instance,
                                           final MainActivity activityProvider, final SyveLinFragment fragmentProvider) {
        return K5.f_2.d(instance.createNavigator(activityProvider, fragmentProvider));
    }

    public static FlowNavigatorProvider create(final SyveLinModule module,
                                               final d6.a_2 activityProvider, final d6.a_2 fragmentProvider) {
        return new FlowNavigatorProvider(module, activityProvider, fragmentProvider);
    }

    @Override
    public final i_2 get() {
        // The casts require a MainActivity and an SyveLinFragment; any other type throws
        // ClassCastException here.
        return provideFlowNavigator(this.module,
                (MainActivity) this.activityProvider.get(),
                (SyveLinFragment) this.fragmentProvider.get());
    }
}
