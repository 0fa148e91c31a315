package ru.brilaro.android.feature.settings_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.data.comment.model.CommentSort

/**
 * Actions of the comment settings screen. The options are, in screen order, the rating filter,
 * the sort order and the branch depth.
 */
sealed class CommentsSettingsAction : UiAction {
    object OpenPrimaryOptions : CommentsSettingsAction()
    object OpenSecondaryOptions : CommentsSettingsAction()
    object OpenTertiaryOptions : CommentsSettingsAction()
    data class SetSort(val value: CommentSort) : CommentsSettingsAction()
    /** [value] is a CommentRatingFilter position. */
    data class SetRating(val value: Int) : CommentsSettingsAction()
    /** [value] is the depth itself, 1 to 10. */
    data class SetBranchDepth(val value: Int) : CommentsSettingsAction()
}
