/*
 * Holds one comment's display state as an immutable, parcelable value for the comment presentation
 * layer. Instances come from fromComment, which maps a data-layer Comment, or from the EMPTY
 * placeholder. They can be written into a Parcel and rebuilt by CREATOR. writeToParcel and
 * createFromParcel share an unstated wire format: a fixed sequence of ints, longs, strings and
 * nested parcelables, so both must keep the same field order. Nullable values carry a leading
 * presence flag, collections a leading size, and the optional comStory is written inline through
 * PostItem's own parceling.
 */
package ru.brilaro.android.common.view.comment.presentation

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.common.view.post.presentation.items.PostItem
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.comment.model.CommentData
import ru.brilaro.android.data.user.model.UserGender

/**
 * As a data class, equals, hashCode and copy cover every constructor parameter, including the
 * lists and the set. A new field therefore has to be added in four places at matching positions:
 * writeToParcel, createFromParcel, fromComment and EMPTY.
 */
data class CommentItem(
    val id: Int,
    val commentId: Int,
    val commentTime: Long,
    val mediaBlockList: List<Parcelable>,
    val rating: Int?,
    val pluses: Int?,
    val minuses: Int?,
    val postId: Int,
    val postUrl: String,
    val postTitle: String,
    val canEdit: Boolean,
    val canVote: Boolean,
    val canReplay: Boolean,
    val userVote: Int,
    val userId: Int,
    val userName: String,
    val userGender: UserGender,
    val userProfileUrl: String,
    val userAvatarUrl: String,
    val isIgnoredUser: Boolean,
    val isIgnoredBySomeone: Boolean,
    val isUnreaded: Boolean,
    val isCommentSaved: Boolean,
    val isDeleted: Boolean,
    val isCommunityModerator: Boolean,
    val isBrilaroTeam: Boolean,
    val hasNote: Boolean,
    val isOfficial: Boolean,
    val userApprove: String,
    val ignoredBy: List<String>,
    val isOwnStory: Boolean,
    val isComstory: Boolean,
    val comStory: PostItem?,
    val isHiddenComment: Boolean,
    val isCommentByCurrentUser: Boolean,
    val isHighlight: Boolean,
    val depth: Int,
    val isTarget: Boolean,
    val isVisible: Boolean,
    val hasChildren: Boolean,
    val childIdSet: Set<Int>,
    val newCommentCount: Int,
    val isBranchVisible: Boolean,
    val parentId: Int,
    val parentCommentId: Int,
    val isParentInfoVisible: Boolean,
    val isShowGotoPostButton: Boolean,
    val isCanExpand: Boolean,
    val isExpand: Boolean,
    val isCommunityTrustedUser: Boolean,
    val isAuthorSubscriber: Boolean,
    val isCommentAuthor: Boolean,
) : Parcelable {

    // Returning 0 declares no special contents, such as file descriptors, for this object.
    override fun describeContents() = 0

    // The order of the writes below is the parcel layout. createFromParcel consumes the same
    // values in the same sequence, and any reordering or skipped write shifts every later read
    // onto the wrong value.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeInt(commentId)
        writeLong(commentTime)
        // The list is stored as its size followed by each element. writeParcelable records the
        // element's class, so the reader can rebuild mixed media block types with a class loader.
        // For example, two blocks give the int 2 followed by two parcelable entries.
        mediaBlockList.let {
            writeInt(it.size)
            it.forEach { mediaBlock: Parcelable -> writeParcelable(mediaBlock, flags) }
        }
        // Nullable ints use a presence flag so null stays distinct from 0. Null writes a single 0,
        // while a rating of 5 writes 1 and then 5. The reader checks the flag before reading a
        // second int.
        if (rating == null) writeInt(0) else {
            writeInt(1)
            writeInt(rating)
        }
        if (pluses == null) writeInt(0) else {
            writeInt(1)
            writeInt(pluses)
        }
        if (minuses == null) writeInt(0) else {
            writeInt(1)
            writeInt(minuses)
        }
        // The strings here are non-null properties, so writeString never stores null. That is what
        // lets the reader apply !! to readString.
        writeInt(postId)
        writeString(postUrl)
        writeString(postTitle)
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        writeInt(if (canEdit) 1 else 0)
        writeInt(if (canVote) 1 else 0)
        writeInt(if (canReplay) 1 else 0)
        writeInt(userVote)
        writeInt(userId)
        writeString(userName)
        // The gender is stored by its enum constant name and restored with UserGender.valueOf. A
        // name that matches no constant makes valueOf throw IllegalArgumentException.
        writeString(userGender.name)
        writeString(userProfileUrl)
        writeString(userAvatarUrl)
        writeInt(if (isIgnoredUser) 1 else 0)
        writeInt(if (isIgnoredBySomeone) 1 else 0)
        writeInt(if (isUnreaded) 1 else 0)
        writeInt(if (isCommentSaved) 1 else 0)
        writeInt(if (isDeleted) 1 else 0)
        writeInt(if (isCommunityModerator) 1 else 0)
        writeInt(if (isBrilaroTeam) 1 else 0)
        writeInt(if (hasNote) 1 else 0)
        writeInt(if (isOfficial) 1 else 0)
        writeString(userApprove)
        // writeStringList stores a count and then each string. It pairs with createStringArrayList
        // on the read side.
        writeStringList(ignoredBy)
        writeInt(if (isOwnStory) 1 else 0)
        writeInt(if (isComstory) 1 else 0)
        // comStory is written after a 1 flag by calling PostItem.writeToParcel directly, without
        // writeParcelable, so no class name is stored. For the same reason, the reader must call
        // PostItem.CREATOR itself rather than a generic readParcelable.
        if (comStory == null) writeInt(0) else {
            writeInt(1)
            comStory.writeToParcel(out, flags)
        }
        writeInt(if (isHiddenComment) 1 else 0)
        writeInt(if (isCommentByCurrentUser) 1 else 0)
        writeInt(if (isHighlight) 1 else 0)
        writeInt(depth)
        writeInt(if (isTarget) 1 else 0)
        writeInt(if (isVisible) 1 else 0)
        writeInt(if (hasChildren) 1 else 0)
        // The set is written as its size followed by each id in iteration order. The reader
        // refills a LinkedHashSet, which keeps that order. For example, ids 7 and 9 become 2, 7,
        // 9.
        childIdSet.let {
            writeInt(it.size)
            it.forEach { id -> writeInt(id) }
        }
        writeInt(newCommentCount)
        writeInt(if (isBranchVisible) 1 else 0)
        writeInt(parentId)
        writeInt(parentCommentId)
        writeInt(if (isParentInfoVisible) 1 else 0)
        writeInt(if (isShowGotoPostButton) 1 else 0)
        writeInt(if (isCanExpand) 1 else 0)
        writeInt(if (isExpand) 1 else 0)
        writeInt(if (isCommunityTrustedUser) 1 else 0)
        writeInt(if (isAuthorSubscriber) 1 else 0)
        // This is the final value in the layout and must stay the last argument read in
        // createFromParcel.
        writeInt(if (isCommentAuthor) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommentItem> = object : Parcelable.Creator<CommentItem> {

            // Media blocks are added as read, without a null check
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Kotlin evaluates named arguments in the order they appear at the call site, not
                // the constructor's parameter order. The sequence of arguments below is therefore
                // what mirrors writeToParcel. A null from readString hits !! and throws
                // NullPointerException, which ends the read.
                CommentItem(
                    id = readInt(),
                    commentId = readInt(),
                    commentTime = readLong(),
                    mediaBlockList = readInt().let { size ->
                        ArrayList<Parcelable?>(size)
                            .apply { repeat(size) { add(readParcelable<Parcelable>(CommentItem::class.java.classLoader)) } } as List<Parcelable>
                    },
                    rating = if (readInt() == 0) null else readInt(),
                    pluses = if (readInt() == 0) null else readInt(),
                    minuses = if (readInt() == 0) null else readInt(),
                    postId = readInt(),
                    postUrl = readString()!!,
                    postTitle = readString()!!,
                    canEdit = readInt() != 0,
                    canVote = readInt() != 0,
                    canReplay = readInt() != 0,
                    userVote = readInt(),
                    userId = readInt(),
                    userName = readString()!!,
                    userGender = UserGender.valueOf(readString()!!),
                    userProfileUrl = readString()!!,
                    userAvatarUrl = readString()!!,
                    isIgnoredUser = readInt() != 0,
                    isIgnoredBySomeone = readInt() != 0,
                    isUnreaded = readInt() != 0,
                    isCommentSaved = readInt() != 0,
                    isDeleted = readInt() != 0,
                    isCommunityModerator = readInt() != 0,
                    isBrilaroTeam = readInt() != 0,
                    hasNote = readInt() != 0,
                    isOfficial = readInt() != 0,
                    userApprove = readString()!!,
                    ignoredBy = createStringArrayList()!!,
                    isOwnStory = readInt() != 0,
                    isComstory = readInt() != 0,
                    comStory = if (readInt() != 0) PostItem.CREATOR.createFromParcel(parcel) else null,
                    isHiddenComment = readInt() != 0,
                    isCommentByCurrentUser = readInt() != 0,
                    isHighlight = readInt() != 0,
                    depth = readInt(),
                    isTarget = readInt() != 0,
                    isVisible = readInt() != 0,
                    hasChildren = readInt() != 0,
                    childIdSet = readInt().let { size ->
                        LinkedHashSet<Int>(size)
                            .apply { repeat(size) { add(readInt()) } }
                    },
                    newCommentCount = readInt(),
                    isBranchVisible = readInt() != 0,
                    parentId = readInt(),
                    parentCommentId = readInt(),
                    isParentInfoVisible = readInt() != 0,
                    isShowGotoPostButton = readInt() != 0,
                    isCanExpand = readInt() != 0,
                    isExpand = readInt() != 0,
                    isCommunityTrustedUser = readInt() != 0,
                    isAuthorSubscriber = readInt() != 0,
                    isCommentAuthor = readInt() != 0,
                )
            }

            // This creates a null-filled array of the requested size, which the framework fills
            // when unparceling arrays of CommentItem.
            override fun newArray(size: Int): Array<CommentItem?> = arrayOfNulls(size)

        }

        /**
         * Copies a Comment field for field. The exceptions are mediaBlockList, built from
         * commentData through CommentData.to, and isShowGotoPostButton, which is always false here
         * whatever the comment holds. comStory is converted with PostItem.create only when
         * the comment has one.
         */
        fun fromComment(comment: Comment) = CommentItem(
            id = comment.id,
            commentId = comment.commentId,
            commentTime = comment.commentTime,
            mediaBlockList = CommentData.to(comment.commentData),
            rating = comment.rating,
            pluses = comment.pluses,
            minuses = comment.minuses,
            postId = comment.postId,
            postUrl = comment.postUrl,
            postTitle = comment.postTitle,
            canEdit = comment.canEdit,
            canVote = comment.canVote,
            canReplay = comment.canReplay,
            userVote = comment.userVote,
            userId = comment.userId,
            userName = comment.userName,
            userGender = comment.userGender,
            userProfileUrl = comment.userProfileUrl,
            userAvatarUrl = comment.userAvatarUrl,
            isIgnoredUser = comment.isIgnoredUser,
            isIgnoredBySomeone = comment.isIgnoredBySomeone,
            isUnreaded = comment.isUnreaded,
            isCommentSaved = comment.isCommentSaved,
            isDeleted = comment.isDeleted,
            isCommunityModerator = comment.isCommunityModerator,
            isBrilaroTeam = comment.isBrilaroTeam,
            hasNote = comment.hasNote,
            isOfficial = comment.isOfficial,
            userApprove = comment.userApprove,
            ignoredBy = comment.ignoredBy,
            isOwnStory = comment.isOwnStory,
            isComstory = comment.isComstory,
            comStory = comment.comStory?.let { PostItem.create(it) },
            isHiddenComment = comment.isHiddenComment,
            isCommentByCurrentUser = comment.isCommentByCurrentUser,
            isHighlight = comment.isHighlight,
            depth = comment.depth,
            isTarget = comment.isTarget,
            isVisible = comment.isVisible,
            hasChildren = comment.hasChildren,
            childIdSet = comment.childIdSet,
            newCommentCount = comment.newCommentCount,
            isBranchVisible = comment.isBranchVisible,
            parentId = comment.parentId,
            parentCommentId = comment.parentCommentId,
            isParentInfoVisible = comment.isParentInfoVisible,
            isShowGotoPostButton = false,
            isCanExpand = comment.isCanExpand,
            isExpand = comment.isExpand,
            isCommunityTrustedUser = comment.isCommunityTrustedUser,
            isAuthorSubscriber = comment.isAuthorSubscriber,
            isCommentAuthor = comment.isCommentAuthor,
        )

        /**
         * A placeholder instance: ids, time and parent ids are -1, strings and collections are
         * empty, and the gender is NONE. Only rating is null, while pluses and minuses are 0, and
         * isVisible is the only true flag. Because none of its strings is null, EMPTY can pass
         * through writeToParcel and createFromParcel without hitting the !! reads.
         */
        val EMPTY = CommentItem(
            id = -1,
            commentId = -1,
            commentTime = -1,
            mediaBlockList = emptyList(),
            rating = null,
            pluses = 0,
            minuses = 0,
            postId = -1,
            postUrl = "",
            postTitle = "",
            canEdit = false,
            canVote = false,
            canReplay = false,
            userVote = 0,
            userId = -1,
            userName = "",
            userGender = UserGender.NONE,
            userProfileUrl = "",
            userAvatarUrl = "",
            isIgnoredUser = false,
            isIgnoredBySomeone = false,
            isUnreaded = false,
            isCommentSaved = false,
            isDeleted = false,
            isCommunityModerator = false,
            isBrilaroTeam = false,
            hasNote = false,
            isOfficial = false,
            userApprove = "",
            ignoredBy = emptyList(),
            isOwnStory = false,
            isComstory = false,
            comStory = null,
            isHiddenComment = false,
            isCommentByCurrentUser = false,
            isHighlight = false,
            depth = 0,
            isTarget = false,
            isVisible = true,
            hasChildren = false,
            childIdSet = emptySet(),
            newCommentCount = 0,
            isBranchVisible = false,
            parentId = -1,
            parentCommentId = -1,
            isParentInfoVisible = false,
            isShowGotoPostButton = false,
            isCanExpand = false,
            isExpand = false,
            isCommunityTrustedUser = false,
            isAuthorSubscriber = false,
            isCommentAuthor = false,
        )

    }

}
