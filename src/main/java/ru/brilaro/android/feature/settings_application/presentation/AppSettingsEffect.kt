package ru.brilaro.android.feature.settings_application.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.data.post.model.PostSection

/**
 * What the application settings view renders: the switch state and the default section.
 */
data class AppSettingsEffect(
    val checked: Boolean,
    val section: PostSection
) : UiModel
