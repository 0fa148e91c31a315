package ru.brilaro.android.feature.settings_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.data.comment.model.CommentSort

/**
 * [count] is the minimum comment rating (0 = all comments), [branchDepth] the depth 1 to 10.
 */
data class CommentsSettingsModel(
    val count: Int,
    val isLoading: Boolean,
    val sort: CommentSort,
    val branchDepth: Int
) : UiModel
