/*
 * Suspending action that deletes the ignore rule whose id is stored in state, then sends a change
 * and a success event. Failures go to UnignoreUserErrorHandler.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.brilaro.android.data.ServerException

internal class UnignoreUserAction(private val viewModel: ProfileFlowViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val errorHandler = UnignoreUserErrorHandler(viewModel)
        try {
            with(viewModel) {
                val result = ignoreService.deleteIgnoreRule(state.ignoreRuleId)
                // Sent only after deleteIgnoreRule returns, so a failed delete sends neither this
                // change nor the success event.
                sendChange(ProfileFlowChange.SetIgnorePostsRule(-1))
                sendEvent(ProfileFlowEvent.ShowSuccessIgnoreOperation)
            }
        } catch (e: CancellationException) {
            // Cancellation is swallowed unless it carries a server error.
            val error: Throwable = e
            if (error is ServerException) {
                errorHandler(error)
            }
        } catch (e: Exception) {
            errorHandler(e)
        }
    }
}
