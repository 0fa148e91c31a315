/*
 * Builds the presentation model from the flow state by copying its single progress flag, so the
 * view shows exactly the state's visibility.
 */
package ru.brilaro.android.feature.flow_user_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class UserPostsFlowMapper : UiMapper<UserPostsFlowState, UserPostsFlowPresentationModel> {

    override fun map(state: UserPostsFlowState): UserPostsFlowPresentationModel {
        return UserPostsFlowPresentationModel(
            isProgressVisible = state.isProgressVisible,
        )
    }
}
