/*
 * Immutable community summary that can be passed between Android components through a Parcel.
 * writeToParcel and Creator must handle the same five fields in the same order.
 */
package ru.brilaro.android.data.community.model

import android.os.Parcel
import android.os.Parcelable

data class Community(
    val name: String,
    val link: String,
    val avatar: String,
    val id: Int,
    val isInSubs: Boolean
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // isInSubs goes out as 1 or 0. The write order must match the read order in createFromParcel
    // exactly.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.link)
        out.writeString(this.avatar)
        out.writeInt(this.id)
        out.writeInt(if (this.isInSubs) 1 else 0)
    }

    class Creator : Parcelable.Creator<Community>
    {
        /**
         * Each readString is forced non-null with !!, so a parcel holding a null string throws.
         * Any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): Community = Community(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Community?> = arrayOfNulls(size)
    }

    companion object
    {
        // @JvmField exposes CREATOR as a static field, which Android looks up by name to unparcel
        // the class.
        @JvmField
        val CREATOR: Parcelable.Creator<Community> = Creator()
    }
}
