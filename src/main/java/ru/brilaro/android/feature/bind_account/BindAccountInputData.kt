package ru.brilaro.android.feature.bind_account

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * Input of the bind-account screen: the analytics data of the action that asked for sign-in.
 */
data class BindAccountInputData(val analyticsInputData: AnalyticsInputData)
