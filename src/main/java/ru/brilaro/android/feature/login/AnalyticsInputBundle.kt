/*
 * Converts AnalyticsInput to and from an Android Bundle under one extra key, so both functions
 * must keep the same key string.
 */
package ru.brilaro.android.feature.login

import android.os.Bundle

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

fun Bundle.fromBundle(): AnalyticsInput {
    // A missing parcelable falls back to AnalyticsInputData.EMPTY, so reading an empty Bundle
    // still yields an AnalyticsInput.
    return AnalyticsInput(
        getParcelable<AuthFlowInputData.AnalyticsInputData>("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA")
            ?: AuthFlowInputData.AnalyticsInputData.EMPTY
    )
}

fun AnalyticsInput.toBundle(): Bundle {
    return Bundle().apply {
        putParcelable("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA", analyticsInputData)
    }
}
