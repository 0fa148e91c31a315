package ru.brilaro.android.feature.flow_about_app.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * Mirrors AboutAppState field for field; the mapper copies each one.
 */
data class AboutAppPresentationModel(
    val isProgressVisible: Boolean,
    val versionName: String,
    val versionCode: Int
) : UiModel
