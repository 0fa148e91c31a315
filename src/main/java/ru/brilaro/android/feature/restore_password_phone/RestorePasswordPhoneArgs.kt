package ru.brilaro.android.feature.restore_password_phone

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * Input of the code-and-new-password screen: the analytics data of the action that asked for
 * sign-in.
 */
data class RestorePasswordPhoneArgs(val analyticsInputData: AnalyticsInputData)
