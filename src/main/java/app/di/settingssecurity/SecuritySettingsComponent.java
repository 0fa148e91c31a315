/*
 * Component contract that injects SecuritySettingsFragment, with a provider and a builder that
 * each create it without arguments.
 */
package app.di.settingssecurity;

import ru.brilaro.android.feature.settings_security.SecuritySettingsFragment;

public interface SecuritySettingsComponent {

    void inject(SecuritySettingsFragment fragment);


    interface ComponentProvider {
        SecuritySettingsComponent provideSecuritySettingsComponent();
    }

    interface SecuritySettingsComponentBuilder {
        SecuritySettingsComponent create();
    }
}
