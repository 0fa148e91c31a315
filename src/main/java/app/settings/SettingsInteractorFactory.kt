/*
 * Builds a SettingsInteractor around the given repository; each call creates a new instance.
 */
package app.settings

import ru.brilaro.android.data.settings.SettingsRepository

class SettingsInteractorFactory {

    fun create(settingsRepository: SettingsRepository): SettingsInteractor {
        return SettingsInteractor(settingsRepository)
    }
}
