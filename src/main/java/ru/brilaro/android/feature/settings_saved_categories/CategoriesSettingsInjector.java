/*
 * Gives a CategoriesSettingsFragment its Router and its CategoriesSettingsViewModelFactory by
 * assigning the fragment's fields directly. The two methods touch separate fields, so call order
 * is free and a null is stored as given.
 */
package ru.brilaro.android.feature.settings_saved_categories;

import savedcategories.Router;
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsViewModel;

public abstract class CategoriesSettingsInjector {
    public static void injectRouter(CategoriesSettingsFragment categoriesSettingsFragment, Router router) {
        categoriesSettingsFragment.router = router;
    }

    public static void injectViewModelFactory(CategoriesSettingsFragment categoriesSettingsFragment, CategoriesSettingsViewModel.CategoriesSettingsViewModelFactory categoriesSettingsViewModelFactory) {
        categoriesSettingsFragment.viewModelFactory = categoriesSettingsViewModelFactory;
    }
}
