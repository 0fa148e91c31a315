/*
 * Drives the community posts sub-flow screen, where processAction turns each user action into
 * navigation, a state change or an event. Only HideVisitedChanged alters state, and it does so by
 * passing through sendChange. provideChangesObservable adds no other source of changes. Navigation
 * goes through the router, which may be absent. The SavedStateHandle comes from the assisted
 * factory, while the other dependencies are injected.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation

import androidx.lifecycle.SavedStateHandle
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.domain.post.PostInteractor
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsInputData
import subflow.router.CommunityPostsSubFlowRouter
import workers.Workers

class CommunityPostsSubFlowViewModel @AssistedInject constructor(
    private val postService: PostInteractor,
    private val inputData: CommunityPostsInputData,
    reducer: CommunityPostsSubFlowReducer,
    mapper: CommunityPostsSubFlowMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle
) : ReduxViewModel<CommunityPostsSubFlowAction, CommunityPostsSubFlowChange, CommunityPostsSubFlowState,
        CommunityPostsSubFlowPresentationModel, CommunityPostsSubFlowRouter>(
    workers, reducer, mapper, stateHandle
) {

    override var state: CommunityPostsSubFlowState = CommunityPostsSubFlowState.defaultState

    /**
     * The flow is empty because no outside data produces changes, so state moves only through
     * sendChange.
     */
    override suspend fun provideChangesObservable(): Flow<CommunityPostsSubFlowChange> {
        return emptyFlow()
    }

    override fun processAction(action: CommunityPostsSubFlowAction) {
        when (action) {
            // When no router is attached (null), Back and OpenPosts are ignored.
            CommunityPostsSubFlowAction.Back -> router?.goBackToParent()
            CommunityPostsSubFlowAction.OpenPosts -> router?.openCommunity(inputData.communityName, inputData.communityLinkName)
            is CommunityPostsSubFlowAction.HideVisitedChanged -> sendChange(CommunityPostsSubFlowChange.HideVisitedChanged(action.hideVisited))
            // Reads hideVisited from the current state so the view sees the value in effect now.
            CommunityPostsSubFlowAction.ShowHideVisitedClick -> event.value = CommunityPostsSubFlowEvent.ShowHideVisited(state.hideVisited)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(stateHandle: SavedStateHandle): CommunityPostsSubFlowViewModel
    }

}
