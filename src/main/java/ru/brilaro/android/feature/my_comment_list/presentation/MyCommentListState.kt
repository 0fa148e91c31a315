/*
 * Holds the screen's parcelable state: which kind of load is in progress and the current search
 * text.
 */
package ru.brilaro.android.feature.my_comment_list.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class MyCommentListState(
    val loadProgress: LoadState,
    val searchQuery: String
) : UIState {
    companion object {
        /**
         * Starts in Load with an empty query, which matches the Loading change sent when an
         * observer becomes active.
         */
        val INITIAL = MyCommentListState(LoadState.Load, "")
    }
}
