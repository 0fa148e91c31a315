/*
 * Lists push-notification navigation targets as an enum that can travel through a Parcel.
 * writeToParcel stores only the constant's name and CREATOR rebuilds the constant with valueOf, so
 * the screenName strings never enter the parcel.
 */
package ru.brilaro.android.common.navigation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

class Screens {
    @SuppressLint("ParcelCreator")
    enum class PushNavigationScreens(private val screenName:String): Parcelable{
        Feed("feed") , New("new"), Best("best"), Hot("hot"), Subs("subs"),
        Post("post"), PostEditor("post_create"), Notifications("user_notifications"), Default("default");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flg: Int) {
            // Renaming a constant breaks parcels written under the old name, because valueOf
            // throws on names it does not know.
            out.writeString(this.name)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PushNavigationScreens> = object : Parcelable.Creator<PushNavigationScreens> {
                override fun createFromParcel(parcel: Parcel): PushNavigationScreens {
                    return PushNavigationScreens.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<PushNavigationScreens?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

}
