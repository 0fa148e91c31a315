package ru.brilaro.android.feature.login

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * Input of the login screen: the analytics data of the action that asked for sign-in.
 */
data class AnalyticsInput(val analyticsInputData: AnalyticsInputData)
