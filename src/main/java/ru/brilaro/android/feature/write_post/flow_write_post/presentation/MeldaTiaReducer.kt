package ru.brilaro.android.feature.write_post.flow_write_post.presentation

import javax.inject.Inject

import ru.brilaro.android.common.arch.presentation.Reducer

class MeldaTiaReducer @Inject constructor() : Reducer<MeldaTiaState, MeldaTiaBase> {
    /**
     * An empty when compiles only while MeldaTiaBase has no subtypes. Adding one forces a
     * branch here.
     */
    override fun reduce(state: MeldaTiaState, change: MeldaTiaBase): MeldaTiaState {
        // There are no partial changes for this flow, so no branch can match.
        return when (change) {
        }
    }
}
