/*
 * Folds each AppSettingsChange into AppSettingsState by copying, so each change touches only its
 * own fields.
 */
package ru.brilaro.android.feature.settings_application.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class AppSettingsReducer : Reducer<AppSettingsState, AppSettingsChange> {

    /**
     * The when covers the sealed AppSettingsChange exhaustively, so a new change type fails to
     * compile here until it gets a branch. SectionChanged keeps appSettings.defaultSection and
     * section equal, as SettingsLoaded does.
     */
    override fun reduce(state: AppSettingsState, change: AppSettingsChange): AppSettingsState =
        when (change) {
            is AppSettingsChange.ProgressChanged -> state.copy(isProgressVisible = change.isVisible)
            // The stored default section becomes the selected one.
            is AppSettingsChange.SettingsLoaded ->
                state.copy(appSettings = change.settings, section = change.settings.defaultSection)
            is AppSettingsChange.SectionChanged -> state.copy(
                appSettings = state.appSettings.copy(defaultSection = change.section),
                section = change.section
            )
        }
}
