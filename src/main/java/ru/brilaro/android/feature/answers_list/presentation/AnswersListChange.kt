/*
 * State changes for the answers-list screen: load progress steps, a new search query and a newly
 * selected user.
 */
package ru.brilaro.android.feature.answers_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.feature.filter.presentation.ShortUser

sealed class AnswersListChange: UiChange {
    object Idle: AnswersListChange()
    object Loading : AnswersListChange()
    object Loaded : AnswersListChange()
    data class SearchQueryChanged(
        val searchQuery: String
    ): AnswersListChange()
    data class SelectedUserChanged(
        val user: ShortUser
    ): AnswersListChange()
}
