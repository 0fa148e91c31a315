package ru.brilaro.android.feature.registration

import android.os.Bundle
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * A missing or null extra yields EMPTY rather than null; the key must match
 * analyticsInputToBundle.
 */
fun Bundle.analyticsInputFromBundle() = AnalyticsInput(
    analyticsInputData = getParcelable<AuthFlowInputData.AnalyticsInputData>("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA")
        ?: AuthFlowInputData.AnalyticsInputData.EMPTY
)

fun AnalyticsInput.analyticsInputToBundle() = Bundle().apply {
    putParcelable("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA", analyticsInputData)
}
