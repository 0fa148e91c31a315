/*
 * Defines how changes update the popular-tag screen state; no change type has its own branch, so
 * every change falls to a branch that throws NoWhenBranchMatchedException.
 */
package ru.brilaro.android.feature.tag_popular.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class PopularTagReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, item: UiChange): UIState {
        // Casts both arguments to the screen's own types before delegating, so a foreign state or
        // change type fails with ClassCastException.
        return when(item) {
            else -> reduce(state as PopularTagState, item as PopularTagViewModelBase)
        }
    }

    fun reduce(state: PopularTagState, change: PopularTagViewModelBase): PopularTagState {
        return when (change) {
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
