/*
 * Holds one post's data as an immutable value and lets it pass through Android Parcels, for
 * example in Bundles or Intents. writeToParcel writes every field in one fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must always change
 * together. Lists are written as a count followed by each element's own parcel form, and booleans
 * are written as the ints 1 or 0. The top comment goes through Comment's own parcel methods. EMPTY
 * gives a placeholder post with -1 ids and counts and empty strings and lists.
 */
package ru.brilaro.android.data.post.model

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.tags.model.Tag

/**
 * As a data class, equals, hashCode and copy cover every constructor value, including the data and
 * tags lists and topComment.
 */
data class Post(
    val postId: Int,
    val rating: Int,
    val pluses: Int,
    val minuses: Int,
    val title: String,
    val data: List<PostData>,
    val createdAt: Int,
    val url: String,
    val tags: List<Tag>,
    val comments: Int,
    val isVisited: Boolean,
    val isDeleted: Boolean,
    val isAdult: Boolean,
    val isSaved: Boolean,
    val isLong: Boolean,
    val canVote: Boolean,
    val canEdit: Boolean,
    val userVote: Int,
    val userId: Int,
    val userName: String,
    val userProfileUrl: String,
    val userAvatar: String,
    val communityLink: String,
    val communityName: String,
    val communityId: Int,
    val openGraphUrl: String,
    val openGraphTitle: String,
    val openGraphImage: String,
    val openGraphDesc: String,
    val openGraphCaption: String,
    val isHotComments: Boolean,
    val topComment: Comment,
    val viewsCount: Int,
    val hasAuthorComments: Boolean,
    val newCommentsCount: Int,
    val communityAvatar: String,
    val communityPostCount: Int,
    val communitySubsCount: Int,
    val communityRules: String,
    val isSubscribedCommunity: Boolean,
    val isNsfwCommunity: Boolean,
    val parentStoryId: Int
) : Parcelable {
    companion object {
        /**
         * Arguments are positional, so they must follow the constructor order; a value shifted
         * between two parameters of the same type would still compile. userVote and
         * newCommentsCount are 0 here, while the other ints are -1.
         */
        val EMPTY = Post(
            -1, -1, -1, -1, "",
            listOf(),
            -1, "", listOf(), -1, false, false, false, false, false,
            false, false, 0, -1, "", "", "", "", "", -1, "", "",
            "", "", "", false, Comment.EMPTY, -1, false, 0, "",
            -1, -1, "", false, false, -1
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Post> = object : Parcelable.Creator<Post> {
            override fun createFromParcel(parcel: Parcel): Post {
                val postId = parcel.readInt()
                val rating = parcel.readInt()
                val pluses = parcel.readInt()
                val minuses = parcel.readInt()
                // The !! throws NullPointerException if the parcel holds a null string at this
                // position; writeToParcel only writes the non-null String fields.
                val title = parcel.readString()!!

                // The count written by writeToParcel comes first and sets both the loop bound and
                // the list capacity. For example, a count of 2 is followed by two PostData blocks
                // read one after another. A count of 0 gives an empty list.
                val dataSize = parcel.readInt()
                val data = ArrayList<PostData>(dataSize)
                for (i in 0 until dataSize) {
                    data.add(PostData.CREATOR.createFromParcel(parcel))
                }

                val createdAt = parcel.readInt()
                val url = parcel.readString()!!

                val tagsSize = parcel.readInt()
                val tags = ArrayList<Tag>(tagsSize)
                for (i in 0 until tagsSize) {
                    tags.add(Tag.CREATOR.createFromParcel(parcel))
                }

                val comments = parcel.readInt()
                // Any nonzero int decodes as true, which matches the 1 or 0 that writeToParcel
                // writes.
                val isVisited = parcel.readInt() != 0
                val isDeleted = parcel.readInt() != 0
                val isAdult = parcel.readInt() != 0
                val isSaved = parcel.readInt() != 0
                val isLong = parcel.readInt() != 0
                val canVote = parcel.readInt() != 0
                val canEdit = parcel.readInt() != 0
                val userVote = parcel.readInt()
                val userId = parcel.readInt()
                val userName = parcel.readString()!!
                val userProfileUrl = parcel.readString()!!
                val userAvatar = parcel.readString()!!
                val communityLink = parcel.readString()!!
                val communityName = parcel.readString()!!
                val communityId = parcel.readInt()
                val openGraphUrl = parcel.readString()!!
                val openGraphTitle = parcel.readString()!!
                val openGraphImage = parcel.readString()!!
                val openGraphDesc = parcel.readString()!!
                val openGraphCaption = parcel.readString()!!
                val isHotComments = parcel.readInt() != 0
                // The comment is read inline, with no count or null marker before it, so Comment's
                // write and read must use the same bytes for the fields that follow to line up.
                val topComment = Comment.CREATOR.createFromParcel(parcel)
                val viewsCount = parcel.readInt()
                val hasAuthorComments = parcel.readInt() != 0
                val newCommentsCount = parcel.readInt()
                val communityAvatar = parcel.readString()!!
                val communityPostCount = parcel.readInt()
                val communitySubsCount = parcel.readInt()
                val communityRules = parcel.readString()!!
                val isSubscribedCommunity = parcel.readInt() != 0
                val isNsfwCommunity = parcel.readInt() != 0
                val parentStoryId = parcel.readInt()

                // Like EMPTY, this call is positional and must keep the constructor's parameter
                // order.
                return Post(
                    postId, rating, pluses, minuses, title, data, createdAt, url, tags, comments, isVisited,
                    isDeleted, isAdult, isSaved, isLong, canVote, canEdit, userVote, userId, userName,
                    userProfileUrl, userAvatar, communityLink, communityName, communityId, openGraphUrl,
                    openGraphTitle, openGraphImage, openGraphDesc, openGraphCaption, isHotComments, topComment,
                    viewsCount, hasAuthorComments, newCommentsCount, communityAvatar, communityPostCount,
                    communitySubsCount, communityRules, isSubscribedCommunity, isNsfwCommunity, parentStoryId
                )
            }

            // Android uses this to build typed arrays of Posts; every slot starts as null.
            override fun newArray(size: Int): Array<Post?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the wire format that createFromParcel reads. A new field must go in at
     * the same position in both methods, or every later read gets the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(postId)
        out.writeInt(rating)
        out.writeInt(pluses)
        out.writeInt(minuses)
        out.writeString(title)

        // The size is written before the elements so the reader knows how many PostData blocks to
        // read.
        val dataSize = data.size
        out.writeInt(dataSize)
        for (postData in data) {
            postData.writeToParcel(out, flags)
        }

        out.writeInt(createdAt)
        out.writeString(url)

        val tagsSize = tags.size
        out.writeInt(tagsSize)
        for (tag in tags) {
            tag.writeToParcel(out, flags)
        }

        out.writeInt(comments)
        out.writeInt(if (isVisited) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isAdult) 1 else 0)
        out.writeInt(if (isSaved) 1 else 0)
        out.writeInt(if (isLong) 1 else 0)
        out.writeInt(if (canVote) 1 else 0)
        out.writeInt(if (canEdit) 1 else 0)
        out.writeInt(userVote)
        out.writeInt(userId)
        out.writeString(userName)
        out.writeString(userProfileUrl)
        out.writeString(userAvatar)
        out.writeString(communityLink)
        out.writeString(communityName)
        out.writeInt(communityId)
        out.writeString(openGraphUrl)
        out.writeString(openGraphTitle)
        out.writeString(openGraphImage)
        out.writeString(openGraphDesc)
        out.writeString(openGraphCaption)
        out.writeInt(if (isHotComments) 1 else 0)
        // The comment is written with no null flag, to match the inline read in createFromParcel.
        topComment.writeToParcel(out, flags)
        out.writeInt(viewsCount)
        out.writeInt(if (hasAuthorComments) 1 else 0)
        out.writeInt(newCommentsCount)
        out.writeString(communityAvatar)
        out.writeInt(communityPostCount)
        out.writeInt(communitySubsCount)
        out.writeString(communityRules)
        out.writeInt(if (isSubscribedCommunity) 1 else 0)
        out.writeInt(if (isNsfwCommunity) 1 else 0)
        // This is the last value written and the last one read; nothing in either method checks
        // that the whole parcel was used.
        out.writeInt(parentStoryId)
    }
}
