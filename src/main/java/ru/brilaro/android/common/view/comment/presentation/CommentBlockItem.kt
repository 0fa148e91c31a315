/*
 * Models a comment's blocks as a closed set of Parcelable variants: text, quote, image, and a
 * Media branch holding video and GIF. A when over the type can therefore cover every case, and any
 * block can be written to a Parcel.
 */
package ru.brilaro.android.common.view.comment.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CommentBlockItem : Parcelable {

    @Parcelize
    data class Text(
        val text: CharSequence
    ) : CommentBlockItem()

    @Parcelize
    data class Quote(
        val text: CharSequence
    ) : CommentBlockItem()

    @Parcelize
    data class Image(
        val thumbnailWidth: Int,
        val thumbnailHeight: Int,
        val previewUrl: String,
        val url: String
    ) : CommentBlockItem()


    sealed class Media : CommentBlockItem() {

        @Parcelize
        data class Video(
            val thumbnailWidth: Int,
            val thumbnailHeight: Int,
            val previewUrl: String,
            val isSiteFile: Boolean,
            val duration: Int,
            val videoUrl: String,
            val isMuted: Boolean
        ) : Media()

        @Parcelize
        data class Gif(
            val thumbnailWidth: Int,
            val thumbnailHeight: Int,
            val previewUrl: String,
            val url: String,
            val gifByte: Int,
            val mp4Byte: Int,
            val webmByte: Int
        ) : Media()

    }

}
