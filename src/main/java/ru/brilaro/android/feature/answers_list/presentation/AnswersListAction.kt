/*
 * User intents the answers-list screen can send. Most carry no data; only a search-query change
 * carries the new text.
 */
package ru.brilaro.android.feature.answers_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class AnswersListAction: UiAction {
    object Hide : AnswersListAction()
    object Refresh : AnswersListAction()
    object Retry : AnswersListAction()
    object Close : AnswersListAction()
    object OpenUserSearch: AnswersListAction()
    object ResetUser: AnswersListAction()
    data class SearchQueryChanged(
        val searchQuery: String
    ): AnswersListAction()
}
