/*
 * Pairs Counters with UserShortData and parcels them by writing each member straight into the same
 * Parcel, one after the other. CREATOR rebuilds counters first and then UserShortData. This only
 * works if each nested reader consumes exactly what its writer wrote.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class UserInfo(
    val counters: Counters,
    val userShortData: UserShortData
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No length or marker separates the two members, so counters must stay first to match the
        // read order.
        counters.writeToParcel(dest, flags)
        userShortData.writeToParcel(dest, flags)
    }

    companion object {
        val Empty = UserInfo(
            counters = Counters.Empty,
            userShortData = UserShortData.EMPTY
        )

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo {
                // UserShortData is read through kotlinx.parcelize's parcelableCreator, which finds
                // that class's CREATOR.
                return UserInfo(
                    counters = Counters.CREATOR.createFromParcel(source),
                    userShortData = parcelableCreator<UserShortData>().createFromParcel(source),
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
