/*
 * Defines the closed set of answers-list events, each a ContentItem: a comment load request by
 * type, search text and author, an unread-comments flag, and a changed selected user.
 */
package ru.brilaro.android.feature.answers_list.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.data.comment.model.UserCommentsType
import ru.brilaro.android.feature.filter.presentation.ShortUser

sealed class AnswersListEvent : ContentItem {

    data class LoadComments(val type: UserCommentsType, val search: String, val author: String): AnswersListEvent()

    data class SetUnreadedCommentsState(val hasUnreaded: Boolean) : AnswersListEvent()

    data class SelectedUserChanged(val user: ShortUser) : AnswersListEvent()
}
