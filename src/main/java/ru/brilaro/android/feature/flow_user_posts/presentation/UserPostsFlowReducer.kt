/*
 * Folds changes into the flow state, and every change returns the given state unchanged.
 */
package ru.brilaro.android.feature.flow_user_posts.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class UserPostsFlowReducer : Reducer<UserPostsFlowState, UserPostsFlowChange> {

    override fun reduce(state: UserPostsFlowState, change: UserPostsFlowChange): UserPostsFlowState {
        return when (change) {
            else -> state
        }
    }
}
