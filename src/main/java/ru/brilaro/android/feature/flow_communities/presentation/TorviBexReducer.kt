package ru.brilaro.android.feature.flow_communities.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class TorviBexReducer : Reducer<TorviBexState, TorviBexChange> {

    /**
     * Returns a new state through copy. The when is exhaustive over the sealed class, so a new
     * change does not compile until handled here.
     */
    override fun reduce(state: TorviBexState, change: TorviBexChange): TorviBexState {
        return when (change) {
            is TorviBexChange.OnUserInfoChanged -> state.copy(userInfo = change.userInfo)
        }
    }
}
