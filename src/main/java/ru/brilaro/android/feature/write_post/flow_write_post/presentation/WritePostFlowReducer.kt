package ru.brilaro.android.feature.write_post.flow_write_post.presentation

import javax.inject.Inject

import ru.brilaro.android.common.arch.presentation.Reducer

class WritePostFlowReducer @Inject constructor() : Reducer<WritePostFlowState, WritePostFlowChange> {
    /**
     * WritePostFlowChange has no subtypes yet; a new one needs its own branch here.
     */
    override fun reduce(state: WritePostFlowState, change: WritePostFlowChange): WritePostFlowState {
        // There are no partial changes for this flow, so the state stays as it is.
        return when (change) {
            else -> state
        }
    }
}
