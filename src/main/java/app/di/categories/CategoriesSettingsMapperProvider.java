/*
 * Dagger factory that supplies the saved-categories settings screen's CategoriesSettingsMapper.
 * get() and outside callers both go through the static provideMapper, which calls
 * SavedCategoriesModule.createMapper and null-checks the result.
 */
package app.di.categories;

import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsMapper;

public final class CategoriesSettingsMapperProvider implements dagger.internal.Factory<CategoriesSettingsMapper> {
    /**
     * The only state; the same module instance serves every get().
     */
    private final SavedCategoriesModule module;

    public CategoriesSettingsMapperProvider(final SavedCategoriesModule module) {
        this.module = module;
    }

    public static CategoriesSettingsMapperProvider create(final SavedCategoriesModule module) {
        return new CategoriesSettingsMapperProvider(module);
    }

    /**
     * The mapper comes from createMapper; this provider caches nothing, so every get() calls
     * it again.
     */
    public static CategoriesSettingsMapper provideMapper(final SavedCategoriesModule instance) {
        // A null from createMapper throws NullPointerException rather than reaching the screen.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMapper());
    }

    @Override
    public final CategoriesSettingsMapper get() {
        return provideMapper(this.module);
    }
}
