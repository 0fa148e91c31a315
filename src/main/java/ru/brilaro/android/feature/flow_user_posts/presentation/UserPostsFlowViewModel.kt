/*
 * Drives the user-posts flow by forwarding navigation to a router rather than loading data. The
 * base view model receives the reducer, mapper, workers and saved-state handle, and this class
 * supplies the starting state, the change stream and the action handling. When an observer becomes
 * active, the router opens the initial posts for the user name from the injected arguments. Back
 * and OpenPosts map straight to router calls, and every router call is skipped while no router is
 * set.
 */
package ru.brilaro.android.feature.flow_user_posts.presentation

import androidx.lifecycle.SavedStateHandle
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.domain.post.PostInteractor
import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowArgs
import userpostsrouter.UserPostsRouter
import workers.Workers

class UserPostsFlowViewModel @AssistedInject constructor(
    private val postService: PostInteractor,
    private val inputData: UserPostsFlowArgs,
    reducer: UserPostsFlowReducer,
    mapper: UserPostsFlowMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle,
) : ReduxViewModel<UserPostsFlowAction, UserPostsFlowChange, UserPostsFlowState, UserPostsFlowPresentationModel, UserPostsRouter>(
    workers,
    reducer,
    mapper,
    stateHandle,
) {

    @AssistedFactory
    interface Factory {
        fun create(stateHandle: SavedStateHandle): UserPostsFlowViewModel
    }

    /**
     * Starts from the shared empty state, so progress is hidden.
     */
    override var state: UserPostsFlowState = UserPostsFlowState.getEmpty()

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)

        if (active) {
            router?.openInitialPosts(inputData.userName)
        }
    }

    override suspend fun provideChangesObservable(): Flow<UserPostsFlowChange> {
        // Emits no changes, so this view model never gives the reducer anything to fold.
        return emptyFlow()
    }

    override fun processAction(action: UserPostsFlowAction) {
        when (action) {
            UserPostsFlowAction.Back -> router?.back()
            UserPostsFlowAction.OpenPosts -> router?.openPosts(inputData.userName)
        }
    }
}
