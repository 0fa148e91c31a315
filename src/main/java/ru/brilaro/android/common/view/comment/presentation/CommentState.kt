/*
 * Holds the UI state of a paged, searchable comment list and makes it Parcelable by hand.
 * writeToParcel writes the fields in a fixed order and CommentStateCreator reads them back in
 * exactly that order, so any added or reordered field must change both together.
 */
package ru.brilaro.android.common.view.comment.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.comment.model.Comment

@StabilityInferred(parameters = 0)
data class CommentState(
    val loadProgress: LoadState,
    val loadCommentsData: LoadCommentsData,
    val comments: List<Comment>,
    val hasUnreaded: Boolean,
    val isHasNextPage: Boolean,
    val page: Int,
    val totalComments: Int,
    val searchQuery: String,
    val isErrorLoadCommentList: Boolean,
) : UIState, Parcelable {
    companion object {
        /**
         * Initial state: loading, first page, no comments, and isHasNextPage true because no page
         * has been seen yet.
         */
        private val EMPTY = CommentState(
            loadProgress = LoadState.Load,
            loadCommentsData = LoadCommentsData.None,
            comments = emptyList(),
            hasUnreaded = false,
            isHasNextPage = true,
            page = 1,
            totalComments = 0,
            searchQuery = "",
            isErrorLoadCommentList = false,
        )

        val empty: CommentState
            get() = CommentState.EMPTY

        @JvmField
        val CREATOR: Parcelable.Creator<CommentState> = CommentStateCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // LoadState goes in by constant name and comes back through enumValueOf, which throws on a
        // name it does not know.
        parcel.writeString(loadProgress.name)
        parcel.writeParcelable(loadCommentsData, flags)
        // The count goes first so the reader knows how many Comment records follow, e.g. 3 then
        // three records.
        parcel.writeInt(comments.size)
        comments.forEach { it.writeToParcel(parcel, flags) }
        // Booleans go in as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (hasUnreaded) 1 else 0)
        parcel.writeInt(if (isHasNextPage) 1 else 0)
        parcel.writeInt(page)
        parcel.writeInt(totalComments)
        parcel.writeString(searchQuery)
        parcel.writeInt(if (isErrorLoadCommentList) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class CommentStateCreator : Parcelable.Creator<CommentState> {
        override fun createFromParcel(parcel: Parcel): CommentState {
            return CommentState(
                loadProgress = enumValueOf<LoadState>(parcel.readString()!!),
                loadCommentsData = parcel.readParcelable(CommentState::class.java.classLoader)!!,
                comments = List(parcel.readInt()) {
                    Comment.CREATOR.createFromParcel(parcel)
                },
                hasUnreaded = parcel.readInt() != 0,
                isHasNextPage = parcel.readInt() != 0,
                page = parcel.readInt(),
                totalComments = parcel.readInt(),
                searchQuery = parcel.readString()!!,
                isErrorLoadCommentList = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CommentState?> = arrayOfNulls(size)
    }
}
