/*
 * Drives a community screen as a Redux-style view model. Events from processAction either start
 * coroutines on the io worker or call the router, and results come back as CommunityFlowChange
 * values passed to sendChange. The community is fetched by the name in inputData whenever observer
 * activity changes, while user info arrives as a separate change stream. The ignore and
 * subscription toggles read the current state.community before calling the services, so they act
 * on whatever was last loaded. Actions that need a login go through callOnAuth, which opens the
 * auth flow instead when the user is not authorized.
 */
package ru.brilaro.android.feature.flow_community.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flow.community.CommunityFlowNavigation
import app.subscriptions.SubscriptionsInteractor
import community.CommunityService
import user.UserInteractor
import workers.Workers
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.flow_community.CommunityFlowArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class CommunityFlowViewModel(
    private val authService: AuthInteractor,
    private val communityService: CommunityService,
    private val userService: UserInteractor,
    val subscriptionService: SubscriptionsInteractor,
    private val inputData: CommunityFlowArgs,
    reducer: CommunityFlowReducer,
    mapper: CommunityFlowPresentationMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<CommunityFlowEvent, CommunityFlowChange, CommunityFlowState, CommunityFlowPresentationModel, CommunityFlowNavigation>(
    workers, reducer, mapper, stateHandle
) {
    /**
     * Holds emptyState until it is replaced, so any action taken before the first load sees the
     * empty community.
     */
    override var state: CommunityFlowState = CommunityFlowState.emptyState

    /**
     * Runs block on the io worker only when authService reports an authorized user. Otherwise it
     * opens auth with empty analytics data in a separate viewModelScope launch, which uses the
     * scope's own dispatcher rather than io. Exceptions thrown directly by block are caught here,
     * but a block that launches its own coroutine must catch its own errors.
     */
    private fun callOnAuth(block: () -> Unit) {
        viewModelScope.launch(workers.io) {
            try {
                if (!authService.isUserAuthorized) {
                    viewModelScope.launch {
                        router?.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
                    }
                } else {
                    block()
                }
            } catch (e: CancellationException) {
                // A cancellation is not reported unless it is also a ServerException.
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun loadCommunity() {
        viewModelScope.launch(workers.io) {
            // The matching hide is sent after the try, so it runs both on success and on every
            // caught exception.
            sendChange(CommunityFlowChange.ProgressVisibility(true))
            try {
                sendChange(CommunityFlowChange.DataLoaded(communityService.fetchCommunity(inputData.name)))
            } catch (e: CancellationException) {
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(CommunityFlowChange.ProgressVisibility(false))
        }
    }

    /**
     * Flips the ignore flag of the loaded community by its link, then fetches the community again
     * by inputData.name, so the new flag comes from fetchCommunity rather than being changed
     * locally.
     */
    private fun setIgnored() {
        viewModelScope.launch(workers.io) {
            try {
                val result = if (state.community.isIgnored) {
                    communityService.unignoreCommunity(state.community.link)
                } else {
                    communityService.ignoreCommunity(state.community.link)
                }
                sendChange(CommunityFlowChange.DataLoaded(communityService.fetchCommunity(inputData.name)))
            } catch (e: CancellationException) {
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun subscribe() {
        callOnAuth {
            // This inner launch needs its own try, because exceptions thrown here do not reach the
            // catch in callOnAuth.
            viewModelScope.launch(workers.io) {
                // Read before the request, so the change chosen below reflects the status before
                // the toggle: HideCommunityProgress is sent if it was subscribed, otherwise
                // ShowCommunityProgress.
                val isSubscribed = state.community.isSubscribed
                // Shadows the view model's onError so that each failure below first hides the
                // subscribe progress; the qualified call reaches the member.
                val onError: (Throwable) -> Unit = {
                    sendChange(CommunityFlowChange.SubscribeProgressVisibility(false))
                    this@CommunityFlowViewModel.onError(it)
                }
                sendChange(CommunityFlowChange.SubscribeProgressVisibility(true))
                try {
                    val community = state.community.link
                    val result = if (isSubscribed) {
                        subscriptionService.unsubscribeFromCommunity(community)
                    } else {
                        subscriptionService.subscribeToCommunity(community)
                    }
                    when (isSubscribed) {
                        true -> sendChange(CommunityFlowChange.HideCommunityProgress)
                        false -> sendChange(CommunityFlowChange.ShowCommunityProgress)
                    }
                } catch (e: CancellationException) {
                    if (e is ServerException) onError(e)
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

    /**
     * Reloads the community on every call, whether the observer became active or inactive, after
     * the base class handles the flag.
     */
    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        loadCommunity()
    }

    /**
     * Consecutive equal user infos are dropped, so a UserInfoLoaded change is emitted only when
     * the value changes.
     */
    override suspend fun provideChangesObservable(): Flow<CommunityFlowChange> = userService
        .observeUserInfo()
        .distinctUntilChanged()
        .map { CommunityFlowChange.UserInfoLoaded(it) }

    /**
     * Maps each event to a single call. Report toggles the subscription, Unsubscribe toggles
     * ignore and Unignore reloads. OpenRules requires auth before opening the community by link,
     * Back opens the posts of the loaded community, and Ignore posts Dismiss to event. The
     * remaining events call router methods directly, and all router calls are skipped while router
     * is null.
     */
    override fun processAction(action: CommunityFlowEvent) {
        when (action) {
            CommunityFlowEvent.Refresh -> router?.run { goBackToParent() }
            CommunityFlowEvent.Report -> subscribe()
            CommunityFlowEvent.Subscribe -> router?.onResumed()
            CommunityFlowEvent.Unsubscribe -> setIgnored()
            CommunityFlowEvent.Back -> router?.openCommunityPosts(
                state.community.link,
                state.community.name
            )
            CommunityFlowEvent.Ignore -> event.value = CommunityFlowAction.Dismiss
            CommunityFlowEvent.Share -> router?.onCreated()
            CommunityFlowEvent.Unignore -> loadCommunity()
            CommunityFlowEvent.OpenRules -> callOnAuth { router?.onCommunityClick(state.community.link) }
        }
    }

    /**
     * Only the SavedStateHandle is passed at creation; the other constructor arguments come from
     * whatever implements this interface.
     */
    interface Factory {
        fun create(stateHandle: SavedStateHandle): CommunityFlowViewModel
    }
}
