/*
 * Applies comment settings changes by copying state.settings with one field replaced, converting
 * screen positions into the stored codes of CommentRatingFilter and CommentsDepth.
 */
package ru.brilaro.android.feature.settings_comments.presentation

import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import ru.brilaro.android.common.arch.presentation.Reducer

class CommentsSettingsReducer : Reducer<CommentsSettingsState, CommentsSettingsChange> {

    /**
     * Rating arrives as a filter position and is stored as that filter's code. Depth arrives
     * 1-based, so depth d becomes position d - 1 (depth 3 gives position 2) before its code is
     * stored; the mapper adds the one back.
     */
    override fun reduce(state: CommentsSettingsState, change: CommentsSettingsChange): CommentsSettingsState =
        when (change) {
            is CommentsSettingsChange.ProgressVisibilityChange -> state.copy(isProgressVisible = change.isVisible)
            is CommentsSettingsChange.SettingsLoaded -> state.copy(settings = change.settings)
            is CommentsSettingsChange.SortChange -> state.copy(settings = state.settings.copy(commentSort = change.value))
            is CommentsSettingsChange.RatingChange -> state.copy(
                settings = state.settings.copy(minRatingComments = CommentRatingFilter.fromPosition(change.value).code)
            )
            is CommentsSettingsChange.BranchDepthChange -> state.copy(
                settings = state.settings.copy(maxCommentsBranchDepth = CommentsDepth.fromPosition(change.value - 1).code)
            )
        }
}
