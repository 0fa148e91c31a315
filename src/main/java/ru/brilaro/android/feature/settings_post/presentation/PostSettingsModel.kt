/*
 * Rendered post settings: PostSettingsStateMapper fills firstSwitch from adult stories and
 * secondSwitch from horror stories.
 */
package ru.brilaro.android.feature.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.data.settings.model.TagsFoldMode

data class PostSettingsModel(
    val minRating: Int,
    val firstSwitch: Boolean,
    val secondSwitch: Boolean,
    val progressVisible: Boolean,
    val tagsFoldMode: TagsFoldMode
) : UiModel
