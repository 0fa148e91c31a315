/*
 * Lists the two user actions of the user-posts flow: going back and opening the posts.
 */
package ru.brilaro.android.feature.flow_user_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class UserPostsFlowAction : UiAction {

    object Back : UserPostsFlowAction()

    object OpenPosts : UserPostsFlowAction()
}
