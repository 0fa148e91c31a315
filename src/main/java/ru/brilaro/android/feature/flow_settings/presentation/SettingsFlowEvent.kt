/*
 * One-off command that switches the flow to the tab at the given index.
 */
package ru.brilaro.android.feature.flow_settings.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class SettingsFlowEvent : ContentItem {

    data class OpenTab(val index: Int) : SettingsFlowEvent()

}
