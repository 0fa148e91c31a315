/*
 * Holds one post in display-ready form and carries it across Android Parcels. The factory `create`
 * turns a `Post` into this item, mapping each data block by type and building the nested footer,
 * rate and community render models. `writeToParcel` and the private Parcel constructor are mirror
 * images: fields are written and read back in one fixed order. `CREATOR` routes unparcelling
 * through `ParcelCreator` to that constructor.
 */
package ru.brilaro.android.common.view.post.presentation.items

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.view.comment.presentation.CommentItem
import ru.brilaro.android.data.media.model.PreviewImage
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.post.model.PostDataType
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.feature.community.CommunityView
import ru.brilaro.android.feature.post_footer.PostFooterView
import ru.brilaro.android.feature.post_rate.PostRateView
import kotlinx.parcelize.parcelableCreator

/**
 * Counts and rating are kept as strings, already formatted for display, while ids and the creation
 * time stay as ints.
 */
data class PostItem(
    val title: String,
    val id: Int,
    val postBlocks: List<PostBlockItem>,
    val tags: List<String>,
    val authorId: Int,
    val authorName: String,
    val authorAvatar: String,
    val hasParentPost: Boolean,
    val parentPostId: Int,
    val postTime: Int,
    val commentCount: String,
    val rating: String,
    val topCommentItem: CommentItem,
    val communityName: String,
    val communityLink: String,
    val communityAvatar: String,
    val footerRenderModel: PostFooterView.RenderModel,
    val rateRenderModel: PostRateView.RenderModel,
    val communityRenderModel: CommunityView.RenderModel,
) : Parcelable {

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them, so reordering or
     * adding a field in one needs the same change in the other. Each `!!` throws if a null string
     * was stored.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        id = parcel.readInt(),
        postBlocks = List(parcel.readInt()) {
            // Reads as many blocks as the size prefix says, using this class's loader; the cast to
            // a non-null list is unchecked, hence the suppression above.
            parcel.readParcelable<PostBlockItem>(PostItem::class.java.classLoader)
        } as List<PostBlockItem>,
        tags = parcel.createStringArrayList()!!,
        authorId = parcel.readInt(),
        authorName = parcel.readString()!!,
        authorAvatar = parcel.readString()!!,
        hasParentPost = parcel.readInt() != 0,
        parentPostId = parcel.readInt(),
        postTime = parcel.readInt(),
        commentCount = parcel.readString()!!,
        rating = parcel.readString()!!,
        topCommentItem = CommentItem.CREATOR.createFromParcel(parcel),
        communityName = parcel.readString()!!,
        communityLink = parcel.readString()!!,
        communityAvatar = parcel.readString()!!,
        footerRenderModel = parcelableCreator<PostFooterView.RenderModel>().createFromParcel(parcel),
        rateRenderModel = PostRateView.RenderModel.CREATOR.createFromParcel(parcel),
        communityRenderModel = parcelableCreator<CommunityView.RenderModel>().createFromParcel(parcel),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(id)
        // The size prefix tells the reading side how many parcelables follow; for three blocks it
        // writes 3 and then three items.
        out.writeInt(postBlocks.size)
        postBlocks.forEach { item -> out.writeParcelable(item, flags) }
        out.writeStringList(tags)
        out.writeInt(authorId)
        out.writeString(authorName)
        out.writeString(authorAvatar)
        // The boolean goes out as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (hasParentPost) 1 else 0)
        out.writeInt(parentPostId)
        out.writeInt(postTime)
        out.writeString(commentCount)
        out.writeString(rating)
        // Nested models are written inline with no type header, so the constructor must read each
        // one through its matching creator at this same position.
        topCommentItem.writeToParcel(out, flags)
        out.writeString(communityName)
        out.writeString(communityLink)
        out.writeString(communityAvatar)
        footerRenderModel.writeToParcel(out, flags)
        rateRenderModel.writeToParcel(out, flags)
        communityRenderModel.writeToParcel(out, flags)
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int = 0

    companion object Factory {

        @JvmField
        val CREATOR: Parcelable.Creator<PostItem> = ParcelCreator()

        /**
         * Maps a domain `Post` to this item; comment count and rating go through toString, so a
         * rating of 42 becomes "42", and tags shrink to their tag strings.
         */
        fun create(post: Post): PostItem = PostItem(
            title = post.title,
            id = post.postId,
            postBlocks = post.data.map { postBlock ->
                when (postBlock.type) {
                    // The `when` is used as a value, so it must cover every block type; TEXT and
                    // HTML both become Text items, but read from different fields.
                    PostDataType.TEXT -> PostBlockItem.Text(postBlock.data.text)
                    PostDataType.HTML -> PostBlockItem.Text(postBlock.data.html)
                    // Preview size comes from the first and last entries of imgSize, so [640, 480]
                    // gives 640 and 480, and first() throws on an empty list. The block counts as
                    // a GIF whenever its animation url is non-empty.
                    PostDataType.IMAGE -> PostBlockItem.Image(
                        image = PreviewImage(
                            postBlock.data.imgSize.first(),
                            postBlock.data.imgSize.last(),
                            postBlock.data.large,
                        ),
                        isGif = postBlock.data.animation.url.isNotEmpty(),
                        url = postBlock.data.url,
                    )
                    // VIDEO blocks take their url from data.url and are never site files; VIDEO_FILE
                    // blocks below use mp4.url instead.
                    PostDataType.VIDEO -> PostBlockItem.Media(
                        image = PreviewImage(
                            postBlock.data.imgSize.first(),
                            postBlock.data.imgSize.last(),
                            postBlock.data.previewUrl,
                        ),
                        isBrilaroFile = false,
                        duration = postBlock.data.duration,
                        videoUrl = postBlock.data.url,
                        isMuted = postBlock.data.isMuted,
                    )
                    // Here the preview dimensions come from the block's height and width fields
                    // instead of imgSize.
                    PostDataType.VIDEO_FILE -> PostBlockItem.Media(
                        image = PreviewImage(
                            postBlock.data.height,
                            postBlock.data.width,
                            postBlock.data.previewUrl,
                        ),
                        isBrilaroFile = true,
                        duration = postBlock.data.duration,
                        videoUrl = postBlock.data.mp4.url,
                        isMuted = postBlock.data.isMuted,
                    )
                }
            },
            tags = post.tags.map(Tag::tag),
            authorId = post.userId,
            authorName = post.userName,
            authorAvatar = post.userAvatar,
            // a parent story id of -1 means the post has no parent
            hasParentPost = post.parentStoryId != -1,
            parentPostId = post.parentStoryId,
            postTime = post.createdAt,
            commentCount = post.comments.toString(),
            rating = post.rating.toString(),
            topCommentItem = CommentItem.fromComment(post.topComment),
            communityName = post.communityName,
            communityLink = post.communityLink,
            communityAvatar = post.communityAvatar,
            footerRenderModel = PostFooterView.RenderModel.fromPost(post),
            rateRenderModel = PostRateView.RenderModel.fromPost(post),
            communityRenderModel = CommunityView.RenderModel.fromPost(post),
        )
    }

    /**
     * createFromParcel goes through the private Parcel constructor; newArray returns an array of
     * nulls of the requested size.
     */
    class ParcelCreator : Parcelable.Creator<PostItem> {
        override fun createFromParcel(parcel: Parcel): PostItem = PostItem(parcel)

        override fun newArray(size: Int): Array<PostItem?> = arrayOfNulls(size)
    }
}
