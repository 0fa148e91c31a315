/*
 * Suspending action that flips whether the profile's comments are ignored, then sends a state
 * change and success events. Any failure goes to ToggleIgnoreErrorHandler.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.brilaro.android.data.ServerException

internal class ToggleIgnoreCommentsAction(private val viewModel: ProfileFlowViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val errorHandler = ToggleIgnoreErrorHandler(viewModel)
        try {
            with(viewModel) {
                val userInfo = state.profile
                val userId = userInfo.userId
                // The current flag picks the call. For example, isIgnoredComments = true calls
                // remove and then sends IgnoreCommentsChanged(false).
                val result = if (state.profile.isIgnoredComments) {
                    ignoreService.removeCommentsAuthorFromIgnore(userId)
                } else {
                    ignoreService.addCommentsAuthorToIgnore(userId)
                }
                // Reached only when the service call returns without throwing. A failed request
                // therefore sends no change and no success events.
                sendChange(ProfileFlowChange.IgnoreCommentsChanged(!state.profile.isIgnoredComments))
                sendEvent(ProfileFlowEvent.ShowSuccessIgnoreOperation)
                sendIgnoreCommentsEvent(state.profile.userId.toString())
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
