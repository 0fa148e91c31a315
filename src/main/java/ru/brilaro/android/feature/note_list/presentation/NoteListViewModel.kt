/*
 * Drives a paged note list screen: intents arriving in processAction either navigate through the
 * router, emit a one-off dialog effect, or start background work on workers.io. Every notes load
 * and delete first passes through callOnAuth, which checks authorization and either runs the work
 * or resets the state and opens the auth flow. Outcomes are reported as NoteListChange values
 * through sendChange, and the page, next-page flag and note list are read back from state to
 * decide what to fetch next. Each time the observer becomes active, the user is reloaded and the
 * notes are refreshed from page 0.
 */
package ru.brilaro.android.feature.note_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.authflow.NotesFlowRouter as NoteListRouter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import workers.Workers
import user.UserInteractor

internal class NoteListViewModel constructor(
    private val authService: AuthInteractor,
    private val userService: UserInteractor,
    reducer: NoteListReducer,
    mapper: NoteListPresentationMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<NoteListIntent, NoteListChange, NoteListState, NoteListPresentationModel, NoteListRouter>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {

    /**
     * The state starts empty, so the first refresh after activation sends Load rather than
     * Refresh.
     */
    override var state: NoteListState = NoteListState.empty

    /**
     * There is no outside change stream, so every change comes from the sendChange calls in this
     * class.
     */
    override suspend fun provideChangesObservable(): Flow<NoteListChange> {
        return emptyFlow()
    }

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)

        // This runs on every activation, not only the first, so returning to the screen always
        // reloads the user and page 0.
        if (isActive) {
            loadUser()
            refreshNotes()
        }
    }

    override fun processAction(action: NoteListIntent) {
        when (action) {
            NoteListIntent.Cancel -> {
                router?.goBack()
            }

            // Retry continues paging from the current page instead of restarting.
            NoteListIntent.Retry -> {
                loadMoreNotes()
            }

            NoteListIntent.RefreshClick -> {
                refreshNotes()
            }

            is NoteListIntent.ConfirmDeleteNote -> {
                // The confirmed id goes to deleteNote, which reports NoteDeleteSuccess with the
                // same id once removal succeeds.
                deleteNote(action.userId)
            }

            is NoteListIntent.UserClick -> {
                router?.openProfile(action.userName)
            }

            is NoteListIntent.DeleteNoteClick -> {
                // Deleting takes two steps: this only asks the view for a confirmation dialog, and
                // removal runs later on ConfirmDeleteNote.
                sendEvent(NoteListEffect.ShowDeleteNoteDialog(
                    userId = action.userId, userName = action.userName
                ))
            }
        }
    }

    private fun loadUser() {
        viewModelScope.launch(workers.io) {
            try {
                userService.loadUserInfo()
            } catch (e: CancellationException) {
                // A CancellationException reaches onError only when it is also a ServerException.
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun loadMoreNotes() {
        // Nothing is fetched once no next page exists. Otherwise, with page 2 loaded, it sends
        // LoadNextPage and requests page 3.
        if (!state.isHasNextPage) return
        sendChange(NoteListChange.LoadNextPage)
        loadNotes(state.page + 1)
    }

    private fun refreshNotes() {
        // An empty list gets Load and a non-empty one gets Refresh; both then fetch page 0.
        if (state.notes.isEmpty()) {
            sendChange(NoteListChange.Load)
        } else {
            sendChange(NoteListChange.Refresh)
        }
        loadNotes(0)
    }

    private fun loadNotes(page: Int) {
        // The fetch is launched from inside callOnAuth's coroutine, so it starts only after the
        // auth check passes.
        callOnAuth {
            viewModelScope.launch(workers.io) {
                val onFailure: (Throwable) -> Unit = {
                    sendChange(NoteListChange.Reset)
                    onError(it)
                }
                try {
                    val result = userService.loadNotes(page)
                    // The requested page number is sent along with its result.
                    sendChange(NoteListChange.NotePageLoaded(result, page))
                } catch (e: CancellationException) {
                    if (e is ServerException) {
                        onFailure(e)
                    }
                } catch (e: Exception) {
                    onFailure(e)
                }
            }
        }
    }

    private fun deleteNote(userId: Int) {
        callOnAuth {
            viewModelScope.launch(workers.io) {
                // Unlike loadNotes, a failed delete sends no Reset and only reports the error.
                val onFailure: (Throwable) -> Unit = { onError(it) }
                try {
                    userService.removeNote(userId)
                    sendChange(NoteListChange.NoteDeleteSuccess(userId))
                } catch (e: CancellationException) {
                    if (e is ServerException) {
                        onFailure(e)
                    }
                } catch (e: Exception) {
                    onFailure(e)
                }
            }
        }
    }

    // Runs the action for a signed-in user, otherwise opens the auth flow
    private fun callOnAuth(action: () -> Unit) {
        viewModelScope.launch(workers.io) {
            val onFailure: (Throwable) -> Unit = {
                sendChange(NoteListChange.Reset)
                onError(it)
            }
            try {
                // An unauthorized user gets Reset first, then navigation is launched on
                // viewModelScope's own main dispatcher instead of workers.io.
                if (!authService.isUserAuthorized) {
                    sendChange(NoteListChange.Reset)
                    viewModelScope.launch {
                        router?.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
                    }
                } else {
                    action.invoke()
                }
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onFailure(e)
                }
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    /**
     * Creates the view model for a given SavedStateHandle, which is also handed to the base class.
     */
    internal interface NoteListViewModelFactory {
        fun create(stateHandle: SavedStateHandle): NoteListViewModel
    }
}
