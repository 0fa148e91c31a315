/*
 * Writes injected dependencies straight into a SecuritySettingsFragment's non-private fields, one
 * field per static method, with no null checks; a later call overwrites the earlier value.
 */
package ru.brilaro.android.feature.settings_security;

import app.presentation.contracts.FlowRouter;
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsViewModel;

public abstract class SecuritySettingsFragmentInjector {
    public static void injectRouter(SecuritySettingsFragment securitySettingsFragment, FlowRouter router) {
        securitySettingsFragment.router = router;
    }

    public static void injectViewModelFactory(SecuritySettingsFragment securitySettingsFragment, SecuritySettingsViewModel.ViewModelFactory viewModelFactory) {
        securitySettingsFragment.viewModelFactory = viewModelFactory;
    }
}
