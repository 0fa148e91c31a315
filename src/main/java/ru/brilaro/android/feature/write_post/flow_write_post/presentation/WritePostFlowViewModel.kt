/*
 * Runs the write-post flow's navigation. It gets its SavedStateHandle through an assisted factory
 * and starts from the empty state. It receives no state changes, because its changes flow is
 * empty. Navigation goes only through the router that the fragment assigns: it opens the post
 * editor when the observer becomes active and returns to the main screen on a back press.
 */
package ru.brilaro.android.feature.write_post.flow_write_post.presentation

import androidx.lifecycle.SavedStateHandle

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.domain.post.PostInteractor

import writepostrouter.WritePostParentRouter
import workers.Workers

class WritePostFlowViewModel @AssistedInject constructor(
    private val postService: PostInteractor,
    reducer: WritePostFlowReducer,
    mapper: WritePostFlowMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle
) : ReduxViewModel<WritePostFlowAction, WritePostFlowChange, WritePostFlowState, WritePostFlowPresentationModel, WritePostParentRouter>(workers, reducer, mapper, stateHandle) {
    @AssistedFactory
    interface Factory {
        fun create(stateHandle: SavedStateHandle): WritePostFlowViewModel
    }

    override var state = WritePostFlowState.empty()

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        // Runs on every switch to active, not only the first. With a null router, nothing opens.
        if(isActive) router?.openPostEditor()
    }

    override suspend fun provideChangesObservable(): Flow<WritePostFlowChange> = emptyFlow()

    override fun processAction(action: WritePostFlowAction) {
        when(action) {
            WritePostFlowAction.BackPressed -> router?.backToMain()
        }
    }
}
