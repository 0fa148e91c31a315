/*
 * Applies each change by copying the state with one field replaced: progress changes set
 * visibility, and loaded changes swap in the whole new duplicates list.
 */
package ru.brilaro.android.feature.write_post.duplicates.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class DuplicatesReducer : Reducer<DuplicatesState, DuplicatesChange> {

    override fun reduce(state: DuplicatesState, change: DuplicatesChange): DuplicatesState {
        return when (change) {
            is DuplicatesChange.ProgressVisibility -> state.copy(isProgressVisible = change.isLoading)
            is DuplicatesChange.DuplicatesLoaded -> state.copy(duplicates = change.data)
        }
    }
}
