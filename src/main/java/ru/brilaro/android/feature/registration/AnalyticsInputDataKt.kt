/*
 * Converts RegistrationAnalyticsInput to and from a Bundle under one extra key.
 */
package ru.brilaro.android.feature.registration

import android.os.Bundle
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * A missing key or null value yields AnalyticsInputData.EMPTY instead of null.
 */
fun Bundle.analyticsInputFromBundle() = RegistrationAnalyticsInput(
    analyticsInputData = getParcelable<AuthFlowInputData.AnalyticsInputData>("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA")
        ?: AuthFlowInputData.AnalyticsInputData.EMPTY
)

/**
 * Writes under the same key that analyticsInputFromBundle reads.
 */
fun RegistrationAnalyticsInput.analyticsInputToBundle() = Bundle().apply {
    putParcelable("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA", analyticsInputData)
}
