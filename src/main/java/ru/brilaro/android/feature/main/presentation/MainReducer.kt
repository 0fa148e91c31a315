/*
 * Applies each main change by copying the state with the new bottom-bar visibility, leaving the
 * other fields as they were.
 */
package ru.brilaro.android.feature.main.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class MainReducer : Reducer<MainState, MainChange> {

    override fun reduce(state: MainState, change: MainChange): MainState {
        return when (change) {
            is MainChange.BottomNavigationVisibility -> state.copy(
                isBottomNavigationVisible = change.isVisible
            )
        }
    }
}
