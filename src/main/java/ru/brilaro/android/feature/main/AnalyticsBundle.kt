/*
 * Writes and reads the main screen's analytics input in a Bundle under one private key.
 */
package ru.brilaro.android.feature.main

import android.os.Bundle
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

@Suppress("DEPRECATION")
internal fun Bundle.analyticsInputFromBundle(): MainInputData {
    val parcelable = getParcelable<AnalyticsInputData>(EXTRA_ANALYTICS_INPUT_DATA)
    // A missing entry becomes AnalyticsInputData.EMPTY, so callers never receive null.
    return MainInputData(parcelable ?: AnalyticsInputData.EMPTY)
}

internal fun MainInputData.analyticsInputToBundle(): Bundle {
    return Bundle().apply {
        putParcelable(EXTRA_ANALYTICS_INPUT_DATA, analyticsInputData)
    }
}

private const val EXTRA_ANALYTICS_INPUT_DATA = "ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA"
