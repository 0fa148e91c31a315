/*
 * Suspending action that opens the auth flow through the view model's router with empty analytics
 * data.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import kotlinx.coroutines.CoroutineScope
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

internal class OpenAuthFlowAction(private val viewModel: ProfileFlowViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Without a router, this returns and nothing opens.
        val router = viewModel.router ?: return
        router.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
    }
}
