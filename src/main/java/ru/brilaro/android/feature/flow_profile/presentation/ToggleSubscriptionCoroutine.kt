/*
 * Toggles the subscription from the state read at the start, and shows progress while the request
 * runs. On success it broadcasts the new state through DataUpdater and updates the screen; on
 * failure SubscribeErrorHandler hides the progress.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.model.managers.DataUpdater

/**
 * Subscribes to or unsubscribes from the profile's user, whichever reverses the current state.
 */
internal class ToggleSubscriptionCoroutine(private val viewModel: ProfileFlowViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Read once, so the request, the broadcast and the changes all use the same value.
            val subscribed = state.profile.isSubscribed

            val onError: (Throwable) -> Unit = SubscribeErrorHandler(this)
            sendChange(ProfileFlowChange.SubscribeProgressVisibility(true))

            try {
                val userId: Int = state.profile.userId
                if (subscribed) {
                    // The click event goes out before the request, so it is logged even if the
                    // request fails.
                    sendSubscribeButtonClickEvent(false, userId.toString())
                    subscriptionService.unsubscribeFromUser(userId)
                } else {
                    sendSubscribeButtonClickEvent(true, userId.toString())
                    subscriptionService.subscribeToUser(userId)
                }

                // Broadcasts !subscribed, the state after the toggle.
                DataUpdater.emitToUpdateSubscribe(state.profile.userId, !subscribed)

                if (subscribed) {
                    sendChange(ProfileFlowChange.NotificationSubscriptionChange(false))
                    sendChange(ProfileFlowChange.UnsubscribeUser)
                } else {
                    sendChange(ProfileFlowChange.SubscribeUser)
                }
            } catch (e: CancellationException) {
                // Cancellation is ignored unless it is a server error
                val error: Throwable = e
                if (error is ServerException) onError(error)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
