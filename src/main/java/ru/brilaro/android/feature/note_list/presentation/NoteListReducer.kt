/*
 * Applies each NoteListChange to NoteListState by returning a modified copy. Loaded pages and
 * deletes also reset the load state to None.
 */
package ru.brilaro.android.feature.note_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class NoteListReducer : Reducer<UIState, UiChange> {
    /**
     * The casts throw ClassCastException if given a foreign state or change type.
     */
    override fun reduce(
        state: UIState,
        change: UiChange,
    ): UIState = reduce(state as NoteListState, change as NoteListChange)

    /**
     * Page 0 replaces the notes, while later pages append. distinctBy keeps only the first note
     * per userId, so a repeated author on page 2 is dropped. isHasNextPage turns false as soon as
     * a page returns no notes.
     */
    fun reduce(
        state: NoteListState,
        change: NoteListChange,
    ) = when (change) {
        is NoteListChange.NotePageLoaded -> state.copy(
            notes = (if (change.page == 0) change.data.notes else state.notes + change.data.notes).distinctBy { it.userId },
            page = change.page,
            isHasNextPage = change.data.notes.isNotEmpty(),
            loadProgress = LoadState.None,
        )
        is NoteListChange.NoteDeleteSuccess -> state.copy(
            notes = state.notes.filter { it.userId != change.userId },
            loadProgress = LoadState.None,
        )
        // Reset only clears progress; notes and page stay as they are.
        NoteListChange.Reset -> state.copy(loadProgress = LoadState.None)
        NoteListChange.LoadNextPage -> state.copy(loadProgress = LoadState.LoadNextPage)
        NoteListChange.Load -> state.copy(loadProgress = LoadState.Load)
        NoteListChange.Refresh -> state.copy(loadProgress = LoadState.Refresh)
    }
}
