/*
 * Holds one post's text, image and video fields as an immutable value that can travel between
 * Android components through a Parcel. writeToParcel writes every field in constructor order,
 * storing the two enums by name, and CREATOR reads them back in that same order. Any added,
 * removed or reordered field must change both lists together, or later reads will be misaligned.
 */
package ru.brilaro.android.data.post.model

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.data.media.model.ImageType

data class DuplicatePost(
    val type: PostBlockType,
    val postId: Int,
    val postUrl: String,
    val title: String,
    val time: Int,
    val textBefore: String,
    val textAfter: String,
    val text: String,
    val imgType: ImageType,
    val imageUrl: String,
    val previewUrl: String,
    val videoUrl: String,
    val videoId: String,
    val videoHost: String,
    val width: Int,
    val height: Int,
    val videoRatio: Float,
    val relevance: Int
) : Parcelable {

    companion object {

        /**
         * Uses -1 for postId and relevance, NONE for the image type, and empty strings or zeros
         * for everything else.
         */
        val EMPTY = DuplicatePost(PostBlockType.TEXT, -1, "", "", 0, "", "", "", ImageType.NONE, "", "",
            "", "", "", 0, 0, 0f, -1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<DuplicatePost> {

            // Reads the enums by name with valueOf, which throws if the stored name is not a
            // constant. The !! calls throw if a null string is read.
            override fun createFromParcel(parcel: Parcel) = DuplicatePost(
                PostBlockType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ImageType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt())

            override fun newArray(count: Int) = arrayOfNulls<DuplicatePost>(count)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name keeps old parcels readable when enum constants are reordered, but
        // renaming a constant breaks them.
        out.writeString(type.name)
        out.writeInt(postId)
        out.writeString(postUrl)
        out.writeString(title)
        out.writeInt(time)
        out.writeString(textBefore)
        out.writeString(textAfter)
        out.writeString(text)
        out.writeString(imgType.name)
        out.writeString(imageUrl)
        out.writeString(previewUrl)
        out.writeString(videoUrl)
        out.writeString(videoId)
        out.writeString(videoHost)
        out.writeInt(width)
        out.writeInt(height)
        out.writeFloat(videoRatio)
        out.writeInt(relevance)
    }
}
