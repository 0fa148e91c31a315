package ru.brilaro.android.feature.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.data.settings.model.TagsFoldMode

/**
 * Actions of the post settings screen. The two toggles are the adult and horror stories switches.
 */
sealed class Action : UiAction {
    object OpenMinRatingPopup : Action()
    object OpenTagPopup : Action()
    data class ToggleFirst(val value: Boolean) : Action()
    data class ToggleSecond(val value: Boolean) : Action()
    data class SelectMinRating(val value: MinRating) : Action()
    data class SelectTagsFold(val value: TagsFoldMode) : Action()
}
