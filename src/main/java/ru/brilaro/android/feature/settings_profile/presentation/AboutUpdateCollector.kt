/*
 * Sets the user's about text on the view model, then sends the settings-saved dialog event.
 */
package ru.brilaro.android.feature.settings_profile.presentation

private class AboutUpdateCollector(val viewModel: ProfileSettingsViewModel) {

    suspend fun collect(it : String) {
        viewModel.setUserAbout(it)
        viewModel.sendEvent(SettingsProfileEvent.SettingsSavedDialogEvent.instance)
    }
}
