package ru.brilaro.android.feature.settings_security;

import navigation.Router;
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsViewModel;

/**
 * These methods write straight into fragment fields, so those fields cannot be private. A null
 * argument is stored as is.
 */
public abstract class SecuritySettingsFragmentInjector {
    public static void injectRouter(SecuritySettingsFragment securitySettingsFragment, Router router) {
        securitySettingsFragment.router = router;
    }

    public static void injectViewModelFactory(SecuritySettingsFragment securitySettingsFragment, SecuritySettingsViewModel.ViewModelFactory viewModelFactory) {
        securitySettingsFragment.viewModelFactory = viewModelFactory;
    }
}
