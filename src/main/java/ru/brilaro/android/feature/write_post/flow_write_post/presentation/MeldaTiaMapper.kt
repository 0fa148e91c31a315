package ru.brilaro.android.feature.write_post.flow_write_post.presentation

import javax.inject.Inject

import ru.brilaro.android.common.arch.presentation.UiMapper

class MeldaTiaMapper @Inject constructor() : UiMapper<MeldaTiaState, MeldaTiaPresentationModel> {
    override fun map(state: MeldaTiaState): MeldaTiaPresentationModel {
        // Progress visibility is the only field carried into the presentation model.
        return MeldaTiaPresentationModel(state.isProgressVisible)
    }
}
