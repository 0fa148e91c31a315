/*
 * Changes that CommentsSettingsReducer applies to the loaded comment settings and the progress
 * flag.
 */
package ru.brilaro.android.feature.settings_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.settings.model.Settings

sealed class CommentsSettingsChange : UiChange {
    data class ProgressVisibilityChange(val isVisible: Boolean) : CommentsSettingsChange()
    data class SettingsLoaded(val settings: Settings) : CommentsSettingsChange()
    data class SortChange(val value: CommentSort) : CommentsSettingsChange()
    /**
     * Carries a CommentRatingFilter position; the reducer stores that filter's code.
     */
    data class RatingChange(val value: Int) : CommentsSettingsChange()
    /**
     * Carries the depth, 1 to 10; the reducer subtracts one to get a CommentsDepth position.
     */
    data class BranchDepthChange(val value: Int) : CommentsSettingsChange()
}
