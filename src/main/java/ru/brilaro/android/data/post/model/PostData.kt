/*
 * Makes a post's type and details parcelable by hand. The type's enum name is written first and
 * the details follow, and the Creator reads them back in that same order.
 */
package ru.brilaro.android.data.post.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PostData(
    val type: PostDataType,
    val data: PostDataDetails
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must stay first because createFromParcel reads the name before the details, and valueOf
        // throws on an unknown name.
        out.writeString(type.name)
        data.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<PostData> {
        override fun createFromParcel(parcel: Parcel): PostData {
            // The !! throws if the stored string is null.
            return PostData(
                type = PostDataType.valueOf(parcel.readString()!!),
                data = parcelableCreator<PostDataDetails>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PostData?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostData> = Creator()
    }
}
