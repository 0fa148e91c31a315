package ru.brilaro.android.feature.flow_user_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * What the user posts flow renders: only whether its progress is visible.
 */
data class UserPostsFlowPresentationModel(val isProgressVisible: Boolean) : UiModel
