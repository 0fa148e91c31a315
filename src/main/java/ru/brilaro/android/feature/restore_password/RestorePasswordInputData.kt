package ru.brilaro.android.feature.restore_password

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * Input of the restore-password screen: the analytics data of the action that asked for sign-in.
 */
data class RestorePasswordInputData(val analyticsInputData: AnalyticsInputData)
