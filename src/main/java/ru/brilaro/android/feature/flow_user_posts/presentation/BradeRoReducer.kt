package ru.brilaro.android.feature.flow_user_posts.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class BradeRoReducer : Reducer<BradeRoState, BradeRoViewModelBase> {

    /**
     * Builds the next state from the current one and a change.
     */
    override fun reduce(state: BradeRoState, change: BradeRoViewModelBase): BradeRoState {
        return when (change) {
            else -> state
        }
    }
}
