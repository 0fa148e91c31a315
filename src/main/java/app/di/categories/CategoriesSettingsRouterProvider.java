package app.di.categories;

import dagger.internal.Preconditions;

import app.presentation.contracts.FlowRouter;

import savedcategories.Router;

/**
 * Supplies a Router that the module builds from the screen's FlowRouter.
 */
public final class CategoriesSettingsRouterProvider implements dagger.internal.Factory<Router> {
    private final SavedCategoriesModule module;

    private final javax.inject.Provider viewProvider;

    public CategoriesSettingsRouterProvider(final SavedCategoriesModule module,
                                        final javax.inject.Provider viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static CategoriesSettingsRouterProvider create(final SavedCategoriesModule module,
                                                      final javax.inject.Provider viewProvider) {
        return new CategoriesSettingsRouterProvider(module, viewProvider);
    }

    public static Router provideRouter(final SavedCategoriesModule instance,
                                           final FlowRouter viewProvider) {
        return Preconditions.checkNotNullFromProvides(instance.createRouter(viewProvider));
    }

    @Override
    public final Router get() {
        // The view provider must yield a FlowRouter; any other type fails the cast with
        // ClassCastException on every get().
        return provideRouter(this.module, (FlowRouter) this.viewProvider.get());
    }
}
