/*
 * The flow's only state change: replace the stored search text wholesale.
 */
package ru.brilaro.android.feature.flow_rated_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class RatedPostsFlowChange : UiChange {
    data class SearchTextChanged(val searchText: String) : RatedPostsFlowChange()
}
