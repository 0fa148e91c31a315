package ru.brilaro.android.feature.registration

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * Input of the registration screen: the analytics data of the action that asked for sign-in.
 */
data class RegistrationAnalyticsInput(val analyticsInputData: AnalyticsInputData)
