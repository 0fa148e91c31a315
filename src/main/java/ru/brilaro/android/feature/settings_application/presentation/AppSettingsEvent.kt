package ru.brilaro.android.feature.settings_application.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

/**
 * One-off events of the application settings screen. Not sealed: the view reacts to
 * [ShowSectionChoice] and [Close].
 */
interface AppSettingsEvent : ContentItem {
    object ShowSectionChoice : AppSettingsEvent
    object Close : AppSettingsEvent
}
