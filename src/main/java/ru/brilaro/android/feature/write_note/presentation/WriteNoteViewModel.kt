/*
 * Drives the note screen. Close goes to the router, and text edits become reducer changes. Save
 * starts a coroutine on the io worker that shows progress, calls the user service, reports errors
 * and then hides progress. Both the text and the progress flag are read from state.
 */
package ru.brilaro.android.feature.write_note.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.closeable.WriteNoteRouter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.feature.write_note.WriteNoteInputData

import workers.Workers

import user.UserInteractor

class WriteNoteViewModel(
  private val userService: UserInteractor,
  private val inputData: WriteNoteInputData,
  reducer: WriteNoteReducer,
  mapper: WriteNoteMapper,
  workers: Workers,
  private val stateHandle: SavedStateHandle
) : ReduxViewModel<WriteNoteAction, WriteNoteChange, WriteNoteState,
  WriteNotePresentationModel, WriteNoteRouter>(workers, reducer, mapper, stateHandle) {

  interface Factory {
    fun create(stateHandle: SavedStateHandle): WriteNoteViewModel
  }

  override var state: WriteNoteState = WriteNoteState.EMPTY

  override suspend fun provideChangesObservable(): Flow<WriteNoteChange> {
    // No outside flow feeds changes here; they come from sendChange in processAction and saveNote.
    return emptyFlow()
  }

  override fun onObserverActive(active: Boolean) {
    super.onObserverActive(active)
    // Posts the incoming note only when an observer becomes active.
    if (!active) return
    event.value = WriteNoteEvent.NoteEvent(inputData.note)
  }

  override fun processAction(action: WriteNoteAction) {
    when (action) {
      WriteNoteAction.Close -> router?.close()
      is WriteNoteAction.NoteQueryChanged -> sendChange(WriteNoteChange.NoteQueryChanged(action.noteQuery))
      WriteNoteAction.Save -> {
        if (isProgressVisible || isSaving) return
        saveNote()
      }
    }
  }

  private fun saveNote() {
    // This is set before the launch because progress only becomes visible once the coroutine runs,
    // so it blocks a second Save that comes in sooner.
    isSaving = true
    viewModelScope.launch(workers.io) {
      sendChange(WriteNoteChange.ProgressVisibility(true))
      try {
        // The note is read from state when this line runs, so the saved text is whatever is
        // current at that moment.
        userService.addNote(inputData.userId, note)
      } catch (e: CancellationException) {
        // only server errors are reported; other cancellations are dropped
        if (e is ServerException) {
          onError(e)
        }
      } catch (e: Exception) {
        onError(e)
      }
      // This is reached after success and after any caught error, so Save is enabled again.
      sendChange(WriteNoteChange.ProgressVisibility(false))
      isSaving = false
    }
  }

  /**
   * The flag is written inside the io coroutine and read in processAction.
   */
  @Volatile
  private var isSaving = false

  private val isProgressVisible get() = state.isProgressVisible
  private val note get() = state.note
}
