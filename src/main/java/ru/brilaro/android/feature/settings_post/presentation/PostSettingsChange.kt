/*
 * Changes that PostSettingsReducer applies: progress, loaded settings, the two story switches,
 * minimum rating and tag folding.
 */
package ru.brilaro.android.feature.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.settings.model.Settings
import ru.brilaro.android.data.settings.model.TagsFoldMode

sealed class PostSettingsChange : UiChange {
    data class ProgressVisible(val isVisible: Boolean) : PostSettingsChange()
    data class SettingsLoaded(val settings: Settings) : PostSettingsChange()
    data class AdultStories(val value: Boolean) : PostSettingsChange()
    data class HorrorStories(val value: Boolean) : PostSettingsChange()
    /**
     * Inside this class the name MinRating means this change, not the enum of the same name; it
     * holds the stored Int.
     */
    data class MinRating(val value: Int) : PostSettingsChange()
    data class Tags(val value: TagsFoldMode) : PostSettingsChange()
}
