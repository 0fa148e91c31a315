package app.di.categories;

import K5.f_2;

import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsReducer;

public final class CategoriesPresenterProvider implements K5.d_2<CategoriesSettingsReducer> {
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
        return f_2.d(instance.createViewModel());
    }

    @Override
    public final CategoriesSettingsReducer get() {
        return providePresenter(this.module);
    }
}
