/*
 * State changes that the view model emits and the reducer folds into SavedCommentsState: a
 * progress toggle, a loaded list with its total, and a new search query.
 */
package ru.brilaro.android.feature.saved_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.comment.model.Comment

/**
 * Each new subclass needs a reducer branch.
 */
sealed class SavedCommentsChange : UiChange {
    data class ProgressVisibility(val isVisible: Boolean) : SavedCommentsChange()
    data class CommentsLoaded(val comments: List<Comment>, val total: Int) : SavedCommentsChange()
    data class SearchQueryChanged(val searchQuery: String) : SavedCommentsChange()
}
