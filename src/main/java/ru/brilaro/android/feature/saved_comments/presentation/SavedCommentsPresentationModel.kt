/*
 * Data the saved-comments screen renders: progress and auth flags plus the mixed item list.
 */
package ru.brilaro.android.feature.saved_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class SavedCommentsPresentationModel(
    val isProgressVisible: Boolean,
    val isUserAuthorized: Boolean,
    val items: List<Any>,
) : UiModel
