/*
 * Holds one notification and lets Android pass it as a Parcel: writeToParcel flattens the fields,
 * and the nested Creator, exposed as CREATOR, rebuilds them.
 */
package ru.brilaro.android.data.notification.model

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    val date: Int,
    val datetime: String,
    val type: NotificationType,
    val text: String,
    val icon: String,
    val isNew: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written in the same order createFromParcel reads them, so changing one side
        // alone garbles every later field.
        with(out) {
            writeInt(date)
            writeString(datetime)
            // The enum travels by name, so valueOf fails on read if a constant is renamed.
            writeString(type.name)
            writeString(text)
            writeString(icon)
            writeInt(if (isNew) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(
                parcel.readInt(),
                parcel.readString()!!,
                NotificationType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = Creator()
    }
}
