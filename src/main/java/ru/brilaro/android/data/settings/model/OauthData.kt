/*
 * Bundles a SocialNetwork value with two strings and makes them Parcelable. The enum is written as
 * its name, followed by oauthId and oauthName.
 */
package ru.brilaro.android.data.settings.model

import android.os.Parcel
import android.os.Parcelable

data class OauthData(
    val type: SocialNetwork,
    val oauthId: String,
    val oauthName: String,
) : Parcelable {
    companion object {
        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<OauthData> = object : Parcelable.Creator<OauthData> {
            // Reads three strings in write order. valueOf throws if the first string names no
            // SocialNetwork constant.
            override fun createFromParcel(source: Parcel): OauthData =
                OauthData(
                    type = SocialNetwork.valueOf(source.readString()!!),
                    oauthId = source.readString()!!,
                    oauthName = source.readString()!!,
                )

            override fun newArray(size: Int): Array<OauthData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(oauthId)
        dest.writeString(oauthName)
    }
}
