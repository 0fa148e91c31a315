/*
 * Supplies the Cicerone Navigator of the about-app flow. get() reads the activity and fragment
 * providers, casts their values, and hands them with the module to the static
 * provideFlowNavigator. That method calls the module's createNavigator and throws
 * NullPointerException if it returns null. The navigator it gets back places screens in the
 * fragment's child fragment manager.
 */
package aboutapp;

import ru.brilaro.android.feature.flow_about_app.AboutAppFragment;
import ru.brilaro.android.feature.main.MainActivity;

import com.github.terrakok.cicerone.Navigator;

/**
 * The navigator is built from the host activity and the flow fragment, both fetched from their
 * providers on each get().
 */
public final class AboutAppNavigatorProvider implements dagger.internal.Factory<Navigator> {
    private final AboutAppNavigationModule module;

    /**
     * Untyped provider; the cast in get() is the only check that it yields a MainActivity.
     */
    private final javax.inject.Provider activityProvider;

    /**
     * In AboutAppComponentImpl this is an InstanceFactory around the flow's fragment, so every
     * read returns that one fragment.
     */
    private final javax.inject.Provider fragmentProvider;

    public AboutAppNavigatorProvider(final AboutAppNavigationModule module, final javax.inject.Provider activityProvider,
                                 final javax.inject.Provider fragmentProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * Static, so a caller that already holds the activity and fragment can build the navigator
     * without a provider instance.
     */
    public static Navigator provideFlowNavigator(final AboutAppNavigationModule instance,
                                           final MainActivity activityProvider, final AboutAppFragment fragmentProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createNavigator(activityProvider, fragmentProvider));
    }

    public static AboutAppNavigatorProvider create(final AboutAppNavigationModule module,
                                               final javax.inject.Provider activityProvider, final javax.inject.Provider fragmentProvider) {
        return new AboutAppNavigatorProvider(module, activityProvider, fragmentProvider);
    }

    @Override
    public final Navigator get() {
        // The casts require a MainActivity and an AboutAppFragment; any other type throws
        // ClassCastException here.
        return provideFlowNavigator(this.module,
                (MainActivity) this.activityProvider.get(),
                (AboutAppFragment) this.fragmentProvider.get());
    }
}
