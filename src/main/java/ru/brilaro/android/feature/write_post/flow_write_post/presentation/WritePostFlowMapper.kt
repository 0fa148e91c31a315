package ru.brilaro.android.feature.write_post.flow_write_post.presentation

import javax.inject.Inject

import ru.brilaro.android.common.arch.presentation.UiMapper

class WritePostFlowMapper @Inject constructor() : UiMapper<WritePostFlowState, WritePostFlowPresentationModel> {
    override fun map(state: WritePostFlowState): WritePostFlowPresentationModel {
        // Progress visibility is the only field carried into the presentation model.
        return WritePostFlowPresentationModel(state.isProgressVisible)
    }
}
