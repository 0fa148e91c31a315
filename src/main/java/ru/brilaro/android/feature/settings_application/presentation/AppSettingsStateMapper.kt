/*
 * Builds the rendered model: checked mirrors appSettings.showTagsOnTop, and section is
 * state.section, which the reducer keeps equal to the stored default.
 */
package ru.brilaro.android.feature.settings_application.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class AppSettingsStateMapper : UiMapper<AppSettingsState, AppSettingsEffect> {

    override fun map(state: AppSettingsState): AppSettingsEffect =
        AppSettingsEffect(checked = state.appSettings.showTagsOnTop, section = state.section)
}
