/*
 * User actions for the rated-posts flow: closing it, or reporting edited search text.
 */
package ru.brilaro.android.feature.flow_rated_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class RatedPostsFlowAction : UiAction {
    object CloseAction : RatedPostsFlowAction()
    data class SearchTextChanged(val searchText: String) : RatedPostsFlowAction()
}
