package ru.brilaro.android.feature.settings_application.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.data.post.model.PostSection

/**
 * Actions of the application settings screen. Not sealed: the view model handles the lifecycle
 * actions, [SwitchClicked] and [SectionSelected]; the view's other clicks reach it as well.
 */
interface AppSettingsAction : UiAction {

    object Init : AppSettingsAction
    object Retry : AppSettingsAction
    object Refresh : AppSettingsAction
    object Resume : AppSettingsAction
    object Pause : AppSettingsAction
    object Stop : AppSettingsAction
    object Back : AppSettingsAction
    object Dismiss : AppSettingsAction

    object CheckboxClicked : AppSettingsAction
    object SwitchClicked : AppSettingsAction
    object CardOneClicked : AppSettingsAction
    object CardTwoClicked : AppSettingsAction
    object TextOneClicked : AppSettingsAction
    object TextTwoClicked : AppSettingsAction
    object TextThreeClicked : AppSettingsAction

    data class SectionSelected(val section: PostSection) : AppSettingsAction
}
