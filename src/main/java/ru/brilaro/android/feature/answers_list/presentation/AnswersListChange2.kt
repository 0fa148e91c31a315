package ru.brilaro.android.feature.answers_list.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.data.comment.model.UserCommentsType
import ru.brilaro.android.feature.filter.presentation.ShortUser

/**
 * Separate from AnswersListChange; AnswersListReducer casts each change to that type, not to this
 * one.
 */
sealed class AnswersListChange2 : ContentItem {

    data class LoadComments(val type: UserCommentsType, val search: String, val author: String): AnswersListChange2()

    data class SetUnreadedCommentsState(val hasUnreaded: Boolean) : AnswersListChange2()

    data class SelectedUserChanged(val user: ShortUser) : AnswersListChange2()
}
