/*
 * Converts AuthFlowInputData to and from a Bundle under two string keys, so it can travel as
 * fragment arguments; reading back gives false and the default analytics data for any absent key.
 */
package ru.brilaro.android.feature.flow_auth

import android.os.Bundle

private const val EXTRA_SHOW_REQUIREMENT_LOGIN_INFO = "ru.brilaro.android.EXTRA_SHOW_REQUIREMENT_LOGIN_INFO"

private const val EXTRA_ANALYTICS_INPUT_DATA = "ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA"

fun Bundle.fromBundle() = AuthFlowInputData(
    showRequirementLoginInfo = getBoolean(EXTRA_SHOW_REQUIREMENT_LOGIN_INFO, false),
    analyticsInputData = getParcelable<AuthFlowInputData.AnalyticsInputData>(EXTRA_ANALYTICS_INPUT_DATA)
        ?: AuthFlowInputData.AnalyticsInputData.default
)

fun AuthFlowInputData.toBundle() = Bundle().apply {
    putBoolean(EXTRA_SHOW_REQUIREMENT_LOGIN_INFO, showRequirementLoginInfo)
    putParcelable(EXTRA_ANALYTICS_INPUT_DATA, analyticsInputData)
}
