/*
 * Drives the duplicates screen by turning user actions into router calls or post creation. Each
 * time its observer becomes active, it loads duplicate posts on the io worker and sends them as
 * changes to the reducer. Both background jobs send a progress-on change before their work and a
 * progress-off change after it. Exceptions they handle are passed to onError.
 */
package ru.brilaro.android.feature.write_post.duplicates.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import writepostrouter.WritePostParentRouter as DuplicatesRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.post.PostInteractor
import workers.Workers

class DuplicatesViewModel constructor(
    private val postService: PostInteractor,
    reducer: DuplicatesReducer,
    stateModelMapper: DuplicatesStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<DuplicatesAction, DuplicatesChange, DuplicatesState, DuplicatesPresentationModel, DuplicatesRouter>(workers, reducer, stateModelMapper, stateHandle) {

    /**
     * Starts from the shared empty state, with no progress and no duplicates until loadDuplicates
     * sends its changes.
     */
    override var state = DuplicatesState.getEmpty()

    private fun addPost() {
        viewModelScope.launch(workers.io) {
            sendChange(DuplicatesChange.ProgressVisibility(true))
            try {
                val postId = postService.createPost()

                // Opens the new post from a separate launch with no io dispatcher, so the router
                // call runs on viewModelScope's main dispatcher rather than on workers.io.
                viewModelScope.launch {
                    router?.openPost(postId)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown unless it is a server error
                if (e is ServerException) {
                    onError(e)
                } else {
                    throw e
                }
            } catch (e: Exception) {
                onError(e)
            }
            // Runs after success and after a handled exception, so progress is hidden either way;
            // a rethrown exception skips this line.
            sendChange(DuplicatesChange.ProgressVisibility(false))
        }
    }

    private fun loadDuplicates() {
        viewModelScope.launch(workers.io) {
            sendChange(DuplicatesChange.ProgressVisibility(true))
            try {
                val duplicates = postService.getDuplicates()
                sendChange(DuplicatesChange.DuplicatesLoaded(duplicates))
            } catch (e: CancellationException) {
                // Cancellation is rethrown unless it is a server error
                if (e is ServerException) {
                    onError(e)
                } else {
                    throw e
                }
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(DuplicatesChange.ProgressVisibility(false))
        }
    }

    /**
     * Each activation starts a new load, so repeated activations fetch the duplicates again rather
     * than only on first show.
     */
    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        if (isActive) {
            loadDuplicates()
        }
    }

    /**
     * Supplies no external change stream; this class sends its own changes through sendChange.
     */
    override suspend fun provideChangesObservable(): Flow<DuplicatesChange> {
        return emptyFlow()
    }

    override fun processAction(action: DuplicatesAction) {
        when (action) {
            DuplicatesAction.Close -> {
                router?.goBack()
            }

            DuplicatesAction.AddPost -> {
                addPost()
            }

            is DuplicatesAction.PostClick -> {
                // The router is nullable, so a click with no router attached is dropped.
                router?.openPost(action.postId)
            }
        }
    }

    interface Factory {
        fun create(stateHandle: SavedStateHandle): DuplicatesViewModel
    }
}
