package app.di.categories;

import dagger.internal.Preconditions;

import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsReducer;

public final class CategoriesPresenterProvider implements dagger.internal.Factory<CategoriesSettingsReducer> {
    private final SavedCategoriesModule module;

    public CategoriesPresenterProvider(final SavedCategoriesModule module) {
        this.module = module;
    }

    public static CategoriesPresenterProvider create(final SavedCategoriesModule module) {
        return new CategoriesPresenterProvider(module);
    }

    /**
     * The reducer comes from createViewModel; this provider caches nothing, so every get() calls
     * it again.
     */
    public static CategoriesSettingsReducer providePresenter(final SavedCategoriesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createFlowRouter());
    }

    @Override
    public final CategoriesSettingsReducer get() {
        return providePresenter(this.module);
    }
}
