/*
 * Adapts a CategoriesSettingsViewModelProvider to the view model factory interface. A caller needs
 * only a SavedStateHandle to get a CategoriesSettingsViewModel, and the other dependencies come
 * from the wrapped provider.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CategoriesSettingsViewModelFactory implements CategoriesSettingsViewModel.CategoriesSettingsViewModelFactory {
    private final CategoriesSettingsViewModelProvider provider;

    /**
     * Wraps one new factory in a Dagger InstanceFactory, whose get hands back that same factory
     * object on every call.
     */
    public static Provider provide(CategoriesSettingsViewModelProvider provider) {
        return InstanceFactory.create(new CategoriesSettingsViewModelFactory(provider));
    }

    CategoriesSettingsViewModelFactory(CategoriesSettingsViewModelProvider provider) {
        this.provider = provider;
    }

    @Override  
    public CategoriesSettingsViewModel create(SavedStateHandle savedStateHandle) {
        // Each call builds a new view model and resolves its dependencies again through the
        // provider.
        return this.provider.get(savedStateHandle);
    }
}
