/*
 * Writes a Category to a Parcel field by field and rebuilds it through the nested Creator, which
 * is exposed as the static CREATOR field.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A saved-posts category of the user with the number of posts in it.
 */
data class Category(val id: Int, val name: String, val postCount: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(postCount)
    }

    class Creator : Parcelable.Creator<Category> {
        /**
         * Reads back in the order writeToParcel wrote (id, name, postCount), and a null name
         * becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): Category =
            Category(parcel.readInt(), parcel.readString().orEmpty(), parcel.readInt())

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()

        val EMPTY = Category(-1, "", 0)
    }
}
