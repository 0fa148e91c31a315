/*
 * Converts RestorePasswordPhoneArgs to and from a Bundle, storing only the analytics data under
 * one shared key.
 */
package ru.brilaro.android.feature.restore_password_phone

import android.os.Bundle
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

fun RestorePasswordPhoneArgs.toBundle(): Bundle {
    return Bundle().apply {
        putParcelable("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA", analyticsInputData)
    }
}

/**
 * If the key is absent, the analytics data falls back to AnalyticsInputData.EMPTY.
 */
fun Bundle.readInputData(): RestorePasswordPhoneArgs {
    return RestorePasswordPhoneArgs(
        analyticsInputData = getParcelable<AuthFlowInputData.AnalyticsInputData>("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA")
            ?: AuthFlowInputData.AnalyticsInputData.EMPTY
    )
}
