/*
 * Parcelable screen state that holds the loaded comments, their total, the paging and search
 * inputs, and the display flags.
 */
package ru.brilaro.android.feature.saved_comments.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.comment.model.Comment

@Parcelize
data class SavedCommentsState(
    val totalComments: Int,
    val isProgressVisible: Boolean,
    val isUserAuthorized: Boolean,
    val page: Int,
    val searchQuery: String,
    val comments: List<Comment>,
) : UIState, Parcelable {

    companion object {
        /**
         * Starting state: progress shown, user not authorized, page 0 and no comments.
         */
        val EMPTY = SavedCommentsState(0, true, false, 0, "", emptyList())
    }
}
