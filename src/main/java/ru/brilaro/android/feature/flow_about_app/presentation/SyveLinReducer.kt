package ru.brilaro.android.feature.flow_about_app.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

/**
 * The view model's change flow is empty, so it passes this reducer no changes.
 */
class SyveLinReducer : Reducer<SyveLinState, SyveLinViewModelBase> {

    // The flow has no change types, so any call ends in NoWhenBranchMatchedException.
    override fun reduce(state: SyveLinState, change: SyveLinViewModelBase): SyveLinState {
        return when (change) {
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
