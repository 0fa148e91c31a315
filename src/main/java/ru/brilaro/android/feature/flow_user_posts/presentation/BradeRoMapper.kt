package ru.brilaro.android.feature.flow_user_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class BradeRoMapper : UiMapper<BradeRoState, BradeRoPresentationModel> {

    /**
     * Copies state into the presentation model one to one, with no derived fields.
     */
    override fun map(state: BradeRoState): BradeRoPresentationModel {
        return BradeRoPresentationModel(
            isProgressVisible = state.isProgressVisible,
        )
    }
}
