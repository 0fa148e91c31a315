/*
 * Parcelable record of one followed community; @Parcelize generates the code that writes it into a
 * Parcel.
 */
package ru.brilaro.android.data.subscriptions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunitySubscription(
    val id: Int,
    val linkName: String,
    val avatar: String,
    val name: String
) : Parcelable {
    companion object {
        /**
         * Shared default instance with id -1 and blank strings.
         */
        val EMPTY = CommunitySubscription(-1, "", "", "")
    }
}
