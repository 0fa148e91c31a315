/*
 * Converts BindAccountInputData to and from a Bundle, storing only its analytics data under one
 * key; a bundle lacking that entry yields the empty analytics value.
 */
package ru.brilaro.android.feature.bind_account

import android.os.Bundle
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

private const val EXTRA_ANALYTICS_INPUT_DATA = "ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA"

internal fun Bundle.fromBundle() = BindAccountInputData(
    analyticsInputData = getParcelable(EXTRA_ANALYTICS_INPUT_DATA)
        ?: AuthFlowInputData.AnalyticsInputData.EMPTY
)

internal fun BindAccountInputData.toBundle() = Bundle().apply {
    putParcelable(EXTRA_ANALYTICS_INPUT_DATA, analyticsInputData)
}
