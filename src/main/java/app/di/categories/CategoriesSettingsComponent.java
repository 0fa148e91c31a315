/*
 * Dagger component contract that injects CategoriesSettingsFragment, with Builder creating the
 * component and ComponentProvider exposing an already built one.
 */
package app.di.categories;

import ru.brilaro.android.feature.settings_saved_categories.CategoriesSettingsFragment;

public interface CategoriesSettingsComponent {
    void inject(CategoriesSettingsFragment categoriesSettingsFragment);

    interface Builder {

        CategoriesSettingsComponent create();
    }

    interface ComponentProvider {

        CategoriesSettingsComponent provideCategoriesSettingsComponent();
    }
}
