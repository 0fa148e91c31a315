/*
 * State changes that AppSettingsReducer applies: the progress flag, the loaded settings and a
 * newly picked default section.
 */
package ru.brilaro.android.feature.settings_application.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.settings.model.AppSettings

sealed class AppSettingsChange : UiChange {
    data class ProgressChanged(val isVisible: Boolean) : AppSettingsChange()
    data class SettingsLoaded(val settings: AppSettings) : AppSettingsChange()
    /**
     * Updates both the stored default section and the selected one.
     */
    data class SectionChanged(val section: PostSection) : AppSettingsChange()
}
