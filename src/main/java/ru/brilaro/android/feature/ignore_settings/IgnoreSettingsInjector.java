/*
 * Static setters place a Router and an IgnoreSettingsViewModel.Factory into an
 * IgnoreSettingsFragment's fields by plain assignment, with no null check.
 */
package ru.brilaro.android.feature.ignore_settings;

import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreSettingsViewModel;

import app.router.searchresult.Router;
public abstract class IgnoreSettingsInjector {

    public static void setRouter(IgnoreSettingsFragment instance, Router object) {
        instance.router = object;
    }

    public static void setViewModelFactory(
            IgnoreSettingsFragment instance,
            IgnoreSettingsViewModel.Factory object
    ) {
        instance.viewModelFactory = object;
    }
}
