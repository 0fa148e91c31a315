/*
 * Drives the tag screen. Actions arrive in processAction: back and filter clicks go to the router,
 * and a subscribe click starts a toggle on the io worker. When the toggle succeeds, it reports
 * back through sendChange, and the reducer and mapper are handed to ReduxViewModel. No other
 * change stream is supplied, so the subscribe flow is the only source of TagChange. State starts
 * from TagState.empty with the tag from the arguments.
 */
package ru.brilaro.android.feature.tag.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import app.router.closeable.TagRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.feature.tag.TagArguments
import app.subscriptions.SubscriptionsInteractor
import workers.Workers

class TagViewModel(
    private val subscriptionsService: SubscriptionsInteractor,
    inputData: TagArguments,
    reducer: TagReducer,
    mapper: TagMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<TagAction, TagChange, TagState, TagPresentationModel, TagRouter>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {
    override var state: TagState = TagState.empty.copy(tag = inputData.tag)

    private fun subscribe() {
        // Both values are read before launching, so the request and the later flag flip use the
        // state as it was at the click; for example, false calls subscribeToTag and, on success,
        // sends OnSubscribeChange(true).
        val isSubscribed = state.isSubscribed
        val tag = state.tag
        viewModelScope.launch(workers.io) {
            try {
                val result = if (!isSubscribed) {
                    subscriptionsService.subscribeToTag(tag)
                } else {
                    subscriptionsService.unsubscribeFromTag(tag)
                }
                // An unsuccessful result that throws nothing leaves the state unchanged and
                // reports no error.
                if (result.success) {
                    sendChange(TagChange.OnSubscribeChange(!isSubscribed))
                }
            } catch (ignore: CancellationException) {
                // A cancellation is only reported when it is a server error
                if (ignore !is ServerException) {
                    return@launch
                }
                onError(ignore)
            } catch (error: Exception) {
                onError(error)
            }
        }
    }

    override suspend fun provideChangesObservable(): Flow<TagChange> {
        return emptyFlow()
    }

    override fun processAction(action: TagAction) {
        when (action) {
            TagAction.BackClick -> router?.close()
            TagAction.FilterClick -> router?.dismiss()
            TagAction.SubscribeClick -> subscribe()
            is TagAction.SearchQueryChanged -> {}
        }
    }

    interface Factory {
        fun create(stateHandle: SavedStateHandle): TagViewModel
    }
}
