/*
 * Projects main state onto the presentation model, passing the progress and bottom-bar flags
 * positionally in that order.
 */
package ru.brilaro.android.feature.main.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class MainMapper : UiMapper<MainState, MainPresentationModel> {

    override fun map(state: MainState): MainPresentationModel {
        return MainPresentationModel(
            state.isProgressVisible,
            state.isBottomNavigationVisible,
        )
    }
}
