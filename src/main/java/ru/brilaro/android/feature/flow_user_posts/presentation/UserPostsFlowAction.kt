package ru.brilaro.android.feature.flow_user_posts.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

/**
 * Intents the flow screen can send; each one is a stateless singleton.
 */
sealed class UserPostsFlowAction : HeaderItem {

    object Back : UserPostsFlowAction()

    object OpenPosts : UserPostsFlowAction()
}
