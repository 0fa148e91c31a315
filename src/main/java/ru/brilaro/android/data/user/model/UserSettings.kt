/*
 * Holds a user's profile and account settings, including a list of OauthData entries, and moves
 * them through an Android Parcel. writeToParcel writes four strings, then the gender by its enum
 * constant name and three flags as 1/0 ints. It ends with the list as a count followed by each
 * entry. Creator.createFromParcel reads them in the same order, so both sides must change
 * together.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.data.settings.model.OauthData

data class UserSettings(
    val name: String,
    val about: String,
    val email: String,
    val phone: String,
    val gender: UserGender,
    val isAdsDisabled: Boolean,
    val isDisableAdsAllowed: Boolean,
    val isPasswordExist: Boolean,
    val oauthData: List<OauthData>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(name)
        parcel.writeString(about)
        parcel.writeString(email)
        parcel.writeString(phone)
        // The gender is stored by its constant name, so on read valueOf throws
        // IllegalArgumentException if the name matches no UserGender constant.
        parcel.writeString(gender.name)
        parcel.writeInt(if (isAdsDisabled) 1 else 0)
        parcel.writeInt(if (isDisableAdsAllowed) 1 else 0)
        parcel.writeInt(if (isPasswordExist) 1 else 0)
        // The count prefix tells the reader how many entries follow: for two entries it writes 2,
        // then each entry's fields, and the reader calls createFromParcel twice.
        parcel.writeInt(oauthData.size)
        for (item in oauthData) {
            // Each entry writes itself inline, so OauthData.CREATOR must consume exactly what this
            // call wrote or the entries after it are misread.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSettings> = Creator()

        /**
         * EMPTY has blank strings, gender NONE, all flags false and no OauthData entries.
         */
        val EMPTY = UserSettings(
            name = "",
            about = "",
            email = "",
            phone = "",
            gender = UserGender.NONE,
            isAdsDisabled = false,
            isDisableAdsAllowed = false,
            isPasswordExist = false,
            oauthData = emptyList()
        )
    }

    class Creator : Parcelable.Creator<UserSettings> {
        override fun createFromParcel(parcel: Parcel): UserSettings {
            return UserSettings(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                UserGender.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let { size ->
                    ArrayList<OauthData>(size).apply {
                        // The list is pre-sized to the read count, and a count of 0 yields an
                        // empty list.
                        repeat(size) {
                            add(OauthData.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserSettings?> {
            return arrayOfNulls(size)
        }
    }
}
