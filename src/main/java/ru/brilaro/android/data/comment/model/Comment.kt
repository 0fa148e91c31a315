/*
 * Holds one comment along with its post, its author, its voting data and its place in a thread
 * tree (depth, parent ids, child ids, visibility and expansion flags), and lets it cross Android
 * Parcel boundaries. writeToParcel and Creator.createFromParcel work as a pair. The writer emits
 * every field in one fixed sequence and the reader consumes them in exactly that sequence, so
 * adding, removing or reordering a field means changing both sides together. Nested CommentData
 * and Post values are embedded inline through their own parcel code. EMPTY supplies a placeholder
 * instance with -1 ids, blank strings and no children.
 */
package ru.brilaro.android.data.comment.model

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.user.model.UserGender

/**
 * As a data class, equals, hashCode and copy() use every constructor property, including display
 * state such as isExpand or isVisible. Two instances with the same commentId are therefore unequal
 * when only their display state differs.
 */
data class Comment(
        val id: Int,
        val commentId: Int,
        val commentTime: Long,
        val commentData: CommentData,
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
        val comStory: Post?,
        val parentCommentData: CommentData,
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
        val isCanExpand: Boolean,
        val isExpand: Boolean,
        val isCommunityTrustedUser: Boolean,
        val isAuthorSubscriber: Boolean,
        val isCommentAuthor: Boolean
                ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = Creator()

        /**
         * Shared placeholder instance. Every id field is -1 and isVisible is its only true flag.
         * rating is null while pluses and minuses are 0, so writeToParcel emits just flag 0 for
         * rating, but flag 1 followed by the value 0 for each of the other two.
         */
        val EMPTY: Comment = Comment(
            id = -1,
            commentId = -1,
            commentTime = -1,
            commentData = CommentData.EMPTY,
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
            hasNote = false,
            isOfficial = false,
            userApprove = "",
            ignoredBy = emptyList(),
            isOwnStory = false,
            isComstory = false,
            comStory = null,
            parentCommentData = CommentData.EMPTY,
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
            isCanExpand = false,
            isExpand = false,
            isParentInfoVisible = false,
            parentId = -1,
            isBrilaroTeam = false,
            isCommunityTrustedUser = false,
            isAuthorSubscriber = false,
            isCommentAuthor = false,
            parentCommentId = -1
        )
    }

    // Returns 0 because no field carries a file descriptor that would need special handling.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in a fixed order that createFromParcel mirrors field for field. No tags or
    // field names are stored, so a mismatch silently shifts every later read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(commentId)
        out.writeLong(commentTime)
        // CommentData writes itself inline, with no length or null marker. The reader must
        // therefore call CommentData.CREATOR at exactly this position.
        commentData.writeToParcel(out, flags)
        // Nullable ints use a presence flag. For example, rating 7 writes 1 then 7, while null
        // writes only 0. The reader checks the flag before deciding whether to read a value.
        if (rating != null) {
            out.writeInt(1)
            out.writeInt(rating)
        } else {
            out.writeInt(0)
        }
        if (pluses != null) {
            out.writeInt(1)
            out.writeInt(pluses)
        } else {
            out.writeInt(0)
        }
        if (minuses != null) {
            out.writeInt(1)
            out.writeInt(minuses)
        } else {
            out.writeInt(0)
        }
        out.writeInt(postId)
        out.writeString(postUrl)
        out.writeString(postTitle)
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        out.writeInt(if (canEdit) 1 else 0)
        out.writeInt(if (canVote) 1 else 0)
        out.writeInt(if (canReplay) 1 else 0)
        out.writeInt(userVote)
        out.writeInt(userId)
        out.writeString(userName)
        // The enum is stored by constant name and restored with valueOf, so a name that matches no
        // UserGender constant makes reading throw.
        out.writeString(userGender.name)
        out.writeString(userProfileUrl)
        out.writeString(userAvatarUrl)
        out.writeInt(if (isIgnoredUser) 1 else 0)
        out.writeInt(if (isIgnoredBySomeone) 1 else 0)
        out.writeInt(if (isUnreaded) 1 else 0)
        out.writeInt(if (isCommentSaved) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isCommunityModerator) 1 else 0)
        out.writeInt(if (isBrilaroTeam) 1 else 0)
        out.writeInt(if (hasNote) 1 else 0)
        out.writeInt(if (isOfficial) 1 else 0)
        out.writeString(userApprove)
        // writeStringList stores a count followed by each string. createStringArrayList reads back
        // the same layout.
        out.writeStringList(ignoredBy)
        out.writeInt(if (isOwnStory) 1 else 0)
        out.writeInt(if (isComstory) 1 else 0)
        // comStory gets the same presence flag as the nullable ints, so Post data is only written
        // when the flag is 1.
        if (comStory != null) {
            out.writeInt(1)
            comStory.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // The second CommentData is also inline and sits after comStory. The reader must likewise
        // read it after the optional Post.
        parentCommentData.writeToParcel(out, flags)
        out.writeInt(if (isHiddenComment) 1 else 0)
        out.writeInt(if (isCommentByCurrentUser) 1 else 0)
        out.writeInt(if (isHighlight) 1 else 0)
        out.writeInt(depth)
        out.writeInt(if (isTarget) 1 else 0)
        out.writeInt(if (isVisible) 1 else 0)
        out.writeInt(if (hasChildren) 1 else 0)
        // The set is written as its size and then each element in iteration order. For example, a
        // set holding 5 and 9 writes 2, 5, 9.
        out.writeInt(childIdSet.size)
        childIdSet.forEach {
            out.writeInt(it)
        }
        out.writeInt(newCommentCount)
        out.writeInt(if (isBranchVisible) 1 else 0)
        out.writeInt(parentId)
        out.writeInt(parentCommentId)
        out.writeInt(if (isParentInfoVisible) 1 else 0)
        out.writeInt(if (isCanExpand) 1 else 0)
        out.writeInt(if (isExpand) 1 else 0)
        out.writeInt(if (isCommunityTrustedUser) 1 else 0)
        out.writeInt(if (isAuthorSubscriber) 1 else 0)
        out.writeInt(if (isCommentAuthor) 1 else 0)
    }

    class Creator : Parcelable.Creator<Comment> {
        /**
         * Reads every value in the same order writeToParcel wrote it. Locals are collected first
         * and passed positionally to the constructor at the end.
         */
        override fun createFromParcel(parcel: Parcel): Comment {
            val id = parcel.readInt()
            val commentId = parcel.readInt()
            val commentTime = parcel.readLong()
            val commentData = CommentData.CREATOR.createFromParcel(parcel)
            // Flag 0 yields null. Any other flag value means the next int is the actual rating.
            val ratingFlag = parcel.readInt()
            val rating = if (ratingFlag == 0) {
                null
            } else {
                parcel.readInt()
            }
            val plusesFlag = parcel.readInt()
            val pluses = if (plusesFlag == 0) {
                null
            } else {
                parcel.readInt()
            }
            val minusesFlag = parcel.readInt()
            val minuses = if (minusesFlag == 0) {
                null
            } else {
                parcel.readInt()
            }
            val postId = parcel.readInt()
            // The non-null assertion holds for parcels produced by writeToParcel, which always
            // writes non-null strings for these properties. Any other parcel whose slot holds a
            // null string makes this throw.
            val postUrl = parcel.readString()!!
            val postTitle = parcel.readString()!!
            val canEdit = parcel.readInt() != 0
            val canVote = parcel.readInt() != 0
            val canReplay = parcel.readInt() != 0
            val userVote = parcel.readInt()
            val userId = parcel.readInt()
            val userName = parcel.readString()!!
            // valueOf reverses the name written by userGender.name.
            val userGender = UserGender.valueOf(parcel.readString()!!)
            val userProfileUrl = parcel.readString()!!
            val userAvatarUrl = parcel.readString()!!
            val isIgnoredUser = parcel.readInt() != 0
            val isIgnoredBySomeone = parcel.readInt() != 0
            val isUnreaded = parcel.readInt() != 0
            val isCommentSaved = parcel.readInt() != 0
            val isDeleted = parcel.readInt() != 0
            val isCommunityModerator = parcel.readInt() != 0
            val isBrilaroTeam = parcel.readInt() != 0
            val hasNote = parcel.readInt() != 0
            val isOfficial = parcel.readInt() != 0
            val userApprove = parcel.readString()!!
            // Reads the count and strings written by writeStringList. The assertion relies on the
            // writer never storing a null list.
            val ignoredBy = parcel.createStringArrayList()!!
            val isOwnStory = parcel.readInt() != 0
            val isComstory = parcel.readInt() != 0
            // Presence flag for comStory. The Post is only read when the flag is nonzero, which
            // keeps the reader aligned with the writer.
            val isPostNotNull = parcel.readInt() != 0
            val comStory = if (isPostNotNull){
                Post.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            // The parent CommentData is read here, after the optional Post, matching the writer's
            // position.
            val parentCommentData = CommentData.CREATOR.createFromParcel(parcel)
            val isHiddenComment = parcel.readInt() != 0
            val isCommentByCurrentUser = parcel.readInt() != 0
            val isHighlight = parcel.readInt() != 0
            val depth = parcel.readInt()
            val isTarget = parcel.readInt() != 0
            val isVisible = parcel.readInt() != 0
            val hasChildren = parcel.readInt() != 0
            // The size prefix tells how many ints follow. The LinkedHashSet is sized to that count
            // and keeps elements in the order they were written, so the rebuilt set iterates like
            // the original.
            val size = parcel.readInt()
            val mutableChildIdSet = LinkedHashSet<Int>(size)
            for (i in 0 until size) {
                mutableChildIdSet.add(parcel.readInt())
            }
            val childIdSet = mutableChildIdSet
            val newCommentCount = parcel.readInt()
            val isBranchVisible = parcel.readInt() != 0
            // This local carries the parentId value. It is read before parentCommentId because the
            // writer wrote them in that order.
            val parentId2 = parcel.readInt()
            val parentCommentId = parcel.readInt()
            val isParentInfoVisible = parcel.readInt() != 0
            val isCanExpand = parcel.readInt() != 0
            val isExpand = parcel.readInt() != 0
            val isCommunityTrustedUser = parcel.readInt() != 0
            val isAuthorSubscriber = parcel.readInt() != 0
            val isCommentAuthor = parcel.readInt() != 0
            // Arguments are positional, so they must follow the constructor's declaration order,
            // which differs in places from the parcel order. For example, isBrilaroTeam comes
            // before hasNote here, exactly as declared.
            return Comment(
                    id,
                    commentId,
                    commentTime,
                    commentData,
                    rating,
                    pluses,
                    minuses,
                    postId,
                    postUrl,
                    postTitle,
                    canEdit,
                    canVote,
                    canReplay,
                    userVote,
                    userId,
                    userName,
                    userGender,
                    userProfileUrl,
                    userAvatarUrl,
                    isIgnoredUser,
                    isIgnoredBySomeone,
                    isUnreaded,
                    isCommentSaved,
                    isDeleted,
                    isCommunityModerator,
                    isBrilaroTeam,
                    hasNote,
                    isOfficial,
                    userApprove,
                    ignoredBy,
                    isOwnStory,
                    isComstory,
                    comStory,
                    parentCommentData,
                    isHiddenComment,
                    isCommentByCurrentUser,
                    isHighlight,
                    depth,
                    isTarget,
                    isVisible,
                    hasChildren,
                    childIdSet,
                    newCommentCount,
                    isBranchVisible,
                    parentId2,
                    parentCommentId,
                    isParentInfoVisible,
                    isCanExpand,
                    isExpand,
                    isCommunityTrustedUser,
                    isAuthorSubscriber,
                    isCommentAuthor
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcelable machinery fills
         * when reading arrays of Comment.
         */
        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
