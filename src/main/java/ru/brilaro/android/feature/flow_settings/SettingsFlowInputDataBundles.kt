/*
 * Converts SettingsFlowInputData to and from the fragment's argument Bundle under the two key
 * constants, so both directions must use the same keys.
 */
package ru.brilaro.android.feature.flow_settings

import android.os.Bundle

/**
 * A missing tab key gives 0, and a missing return-screen key gives the supplied default.
 */
fun getInputData(bundle: Bundle): SettingsFlowInputData {
    return SettingsFlowInputData(
        bundle.getInt(KEY_SETTINGS_FLOW_NAVIGATE_TAB),
        bundle.getString(KEY_SETTINGS_FLOW_RETURN_SCREEN, "")
    )
}

fun toBundle(data: SettingsFlowInputData): Bundle {
    return Bundle().apply {
        putInt(KEY_SETTINGS_FLOW_NAVIGATE_TAB, data.navigateTab)
        putString(KEY_SETTINGS_FLOW_RETURN_SCREEN, data.returnScreen)
    }
}

internal const val KEY_SETTINGS_FLOW_NAVIGATE_TAB = "ru.brilaro.android.EXTRA_NAVIGATE_TAB_INPUT_DATA"

internal const val KEY_SETTINGS_FLOW_RETURN_SCREEN = "ru.brilaro.android.EXTRA_RETURN_SCREEN_DATA"
