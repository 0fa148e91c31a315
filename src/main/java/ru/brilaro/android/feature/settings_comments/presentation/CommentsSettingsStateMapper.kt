/*
 * Builds the comment settings model: rating code, progress and sort pass through, while the stored
 * depth code becomes a 1-based depth through its CommentsDepth position plus one.
 */
package ru.brilaro.android.feature.settings_comments.presentation

import app.settings.model.CommentsDepth
import ru.brilaro.android.common.arch.presentation.UiMapper

class CommentsSettingsStateMapper : UiMapper<CommentsSettingsState, CommentsSettingsModel> {

    override fun map(state: CommentsSettingsState): CommentsSettingsModel = CommentsSettingsModel(
        count = state.settings.minRatingComments,
        isLoading = state.isProgressVisible,
        sort = state.settings.commentSort,
        branchDepth = CommentsDepth.fromCode(state.settings.maxCommentsBranchDepth).position + 1
    )
}
