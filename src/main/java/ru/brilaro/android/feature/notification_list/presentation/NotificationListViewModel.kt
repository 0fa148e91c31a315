/*
 * Drives the notification list screen. processAction turns each user action into work, and loads
 * and deletes run in IO coroutines that call NotificationsService. Their outcomes are reported
 * through sendChange as NotificationChange values, which the reducer and mapper given to
 * ReduxViewModel turn into state and presentation. A ProgressVisibility change is sent before each
 * load and delete and cleared after it. After a page loads, setVisited marks notifications as
 * visited on the server when any are new. A load also starts whenever observer activity changes.
 */
package ru.brilaro.android.feature.notification_list.presentation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import workers.Workers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import notificationsrouter.FlowRouter as Router
import notifications.NotificationsService
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException

@StabilityInferred(parameters = 0)
class NotificationListViewModel(
    private val notificationService: NotificationsService,
    reducer: NotificationListReducer,
    mapper: NotificationListMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<NotificationAction, NotificationChange, NotificationListState, NotificationListPresentationModel, Router>(
    workers,
    reducer,
    mapper,
    stateHandle
) {
    /**
     * Current screen state, starting as EMPTY; loadMore and setVisited read it to decide whether
     * to act.
     */
    override var state: NotificationListState = NotificationListState.EMPTY

    private fun deleteAll() {
        viewModelScope.launch(workers.io) {
            sendChange(NotificationChange.ProgressVisibility(true))
            try {
                notificationService.deleteAll()
                // Reloads the list after the deletion so the screen shows what the server now
                // holds.
                loadMore()
            } catch (e: CancellationException) {
                // Only server errors are reported; other cancellations are rethrown.
                if (e is ServerException) {
                    onError(e)
                } else {
                    throw e
                }
            } catch (e: Exception) {
                onError(e)
            }
            // Sits after both catch blocks, so progress is hidden after a handled error as well as
            // after success.
            sendChange(NotificationChange.ProgressVisibility(false))
        }
    }

    private fun loadMore() {
        // Skips a new load while progress is shown, so repeated LoadMore actions or observer
        // callbacks don't start overlapping requests.
        if (state.isProgressVisible) return
        viewModelScope.launch(workers.io) {
            sendChange(NotificationChange.ProgressVisibility(true))
            try {
                notificationService.getNotifications().let { data ->
                    sendChange(NotificationChange.NotificationPageLoaded(data))
                }
                // Runs only after the page change was sent, so its check of state.notifications
                // sees the freshly loaded list if the reducer has applied it.
                setVisited()
            } catch (e: CancellationException) {
                // Here a cancellation that isn't a ServerException is neither reported nor
                // rethrown, and execution continues to hide progress.
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(NotificationChange.ProgressVisibility(false))
        }
    }

    private fun setVisited() {
        // Calls the server only when at least one notification in the current state is flagged
        // new, in its own coroutine with its own error handling.
        if (state.notifications.any { it.isNew }) {
            viewModelScope.launch(workers.io) {
                try {
                    notificationService.setVisited()
                } catch (e: CancellationException) {
                    if (e is ServerException) {
                        onError(e)
                    }
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

    override suspend fun provideChangesObservable(): Flow<NotificationChange> {
        // Empty because this screen has no outside change stream; every change comes from
        // sendChange in the methods above.
        return emptyFlow()
    }

    override fun processAction(action: NotificationAction) {
        when (action) {
            NotificationAction.LoadMore -> loadMore()
            NotificationAction.ShowEvent -> event.value = NotificationEvent.Dismiss
            // router is nullable, so Back does nothing when no router is attached.
            NotificationAction.Back -> router?.openSettings()
            NotificationAction.DeleteAll -> deleteAll()
        }
    }

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        // Starts a load on every activity change, whether active is true or false; the progress
        // guard in loadMore drops it while a load shows progress.
        loadMore()
    }

    interface Factory {
        /**
         * Creates the view model with the SavedStateHandle of the screen it serves.
         */
        fun create(stateHandle: SavedStateHandle): NotificationListViewModel
    }
}
