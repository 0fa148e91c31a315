package app.di.categories;

import K5.f_2;

import app.presentation.contracts.ContractView;

import savedcategories.Router;

/**
 * Supplies a Router that the module builds from the screen's ContractView.
 */
public final class CategoriesInteractorProvider implements K5.d_2<Router> {
    private final SavedCategoriesModule module;

    private final d6.a_2 viewProvider;

    public CategoriesInteractorProvider(final SavedCategoriesModule module,
                                        final d6.a_2 viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static CategoriesInteractorProvider create(final SavedCategoriesModule module,
                                                      final d6.a_2 viewProvider) {
        return new CategoriesInteractorProvider(module, viewProvider);
    }

    public static Router provideInteractor(final SavedCategoriesModule instance,
                                           final ContractView viewProvider) {
        return f_2.d(instance.createInteractor(viewProvider));
    }

    @Override
    public final Router get() {
        // The view provider must yield a ContractView; any other type fails the cast with
        // ClassCastException on every get().
        return provideInteractor(this.module, (ContractView) this.viewProvider.get());
    }
}
