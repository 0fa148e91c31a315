/*
 * Applies each change to the state as a copy that alters one field, either the search query or the
 * load progress.
 */
package ru.brilaro.android.feature.my_comment_list.presentation

import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.Reducer

class MyCommentListReducer : Reducer<MyCommentListState, MyCommentListChange> {

    override fun reduce(state: MyCommentListState, change: MyCommentListChange): MyCommentListState =
        when (change) {
            is MyCommentListChange.SearchQueryChanged -> state.copy(searchQuery = change.searchQuery)
            // Idle is what Dismiss sends, so it hides any progress indicator without starting a
            // request.
            MyCommentListChange.Idle -> state.copy(loadProgress = LoadState.None)
            MyCommentListChange.Loading -> state.copy(loadProgress = LoadState.Load)
            MyCommentListChange.Refreshing -> state.copy(loadProgress = LoadState.Refresh)
        }
}
