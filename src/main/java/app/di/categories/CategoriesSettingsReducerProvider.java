/*
 * Dagger factory that supplies the saved-categories settings screen's CategoriesSettingsReducer.
 * get() and outside callers share the static provideReducer, which calls
 * SavedCategoriesModule.createReducer and null-checks the result.
 */
package app.di.categories;

import dagger.internal.Preconditions;

import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsReducer;

public final class CategoriesSettingsReducerProvider implements dagger.internal.Factory<CategoriesSettingsReducer> {
    /**
     * The only state; every get() reuses this one module instance.
     */
    private final SavedCategoriesModule module;

    public CategoriesSettingsReducerProvider(final SavedCategoriesModule module) {
        this.module = module;
    }

    public static CategoriesSettingsReducerProvider create(final SavedCategoriesModule module) {
        return new CategoriesSettingsReducerProvider(module);
    }

    /**
     * The reducer comes from createReducer; this provider caches nothing, so every get() calls
     * it again.
     */
    public static CategoriesSettingsReducer provideReducer(final SavedCategoriesModule instance) {
        // A null from createReducer throws NullPointerException instead of being handed to the
        // screen.
        return Preconditions.checkNotNullFromProvides(instance.createReducer());
    }

    @Override
    public final CategoriesSettingsReducer get() {
        return provideReducer(this.module);
    }
}
