package ru.brilaro.android.feature.main

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * What the host activity is started with: the analytics data handed on to the auth flow.
 */
data class MainInputData(val analyticsInputData: AnalyticsInputData)
