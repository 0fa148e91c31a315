/*
 * Models the blocks a post is made of (text, an image, or a media block with a video url, duration
 * and mute flag) as Parcelable values. Each subclass writes its fields to the Parcel in a fixed
 * order and its CREATOR reads them back in that same order. Booleans travel as ints and a nested
 * PreviewImage is written and read through its own Parcelable methods, so a change to one side
 * must be matched on the other.
 */
package ru.brilaro.android.common.view.post.presentation.items

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.data.media.model.PreviewImage

sealed class PostBlockItem : Parcelable {

    data class Text(val text: String) : PostBlockItem() {
        /**
         * Returns 0, meaning no file descriptors are flattened into the Parcel.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
        }

        companion object CREATOR : Parcelable.Creator<Text> {
            override fun createFromParcel(source: Parcel): Text {
                // writeToParcel always writes a non-null text, so readString is asserted non-null;
                // a Parcel holding null at this spot throws NullPointerException.
                return Text(source.readString()!!)
            }

            override fun newArray(size: Int): Array<Text?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Image(
        val image: PreviewImage,
        val isGif: Boolean,
        val url: String
    ) : PostBlockItem() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            image.writeToParcel(dest, flags)
            // Booleans are stored as an int: 1 for true, 0 for false; the reader treats any
            // non-zero value as true.
            dest.writeInt(if(isGif) 1 else 0)
            dest.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(source: Parcel): Image {
                // Arguments are evaluated left to right, so the PreviewImage is read first, then
                // isGif, then url, mirroring writeToParcel.
                return Image(
                    PreviewImage.CREATOR.createFromParcel(source),
                    source.readInt() != 0,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Media(
        val image: PreviewImage,
        val isBrilaroFile: Boolean,
        val duration: Int,
        val videoUrl: String,
        val isMuted: Boolean
    ) : PostBlockItem() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            image.writeToParcel(dest, flags)
            dest.writeInt(if(isBrilaroFile) 1 else 0)
            dest.writeInt(duration)
            dest.writeString(videoUrl)
            dest.writeInt(if (isMuted) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Media> {
            override fun createFromParcel(source: Parcel): Media {
                // The read order is image, isBrilaroFile, duration, videoUrl, isMuted, matching
                // writeToParcel.
                return Media(
                    PreviewImage.CREATOR.createFromParcel(source),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readString()!!,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }
    }
}
