/*
 * Actions the saved-comments screen sends to its view model: reload the list, or search with a
 * query.
 */
package ru.brilaro.android.feature.saved_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class SavedCommentsAction : UiAction {
    object Refresh : SavedCommentsAction()
    data class SearchComments(
        val searchQuery: String,
    ) : SavedCommentsAction()
}
