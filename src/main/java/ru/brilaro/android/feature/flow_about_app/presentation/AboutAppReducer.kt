package ru.brilaro.android.feature.flow_about_app.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

/**
 * The view model's change flow is empty, so it passes this reducer no changes.
 */
class AboutAppReducer : Reducer<AboutAppState, AboutAppChange> {

    // The flow has no change types, so any call ends in NoWhenBranchMatchedException.
    override fun reduce(state: AboutAppState, change: AboutAppChange): AboutAppState {
        return when (change) {
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
