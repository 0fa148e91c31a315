/*
 * Input for the settings flow: a tab index and the return-screen key that onBackPress reads.
 */
package ru.brilaro.android.feature.flow_settings

data class SettingsFlowInputData(
    val navigateTab: Int,
    val returnScreen: String,
)
