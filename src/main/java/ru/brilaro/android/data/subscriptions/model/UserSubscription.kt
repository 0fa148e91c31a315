/*
 * Parcelable record of one followed user, with a ban flag stored beside the ban reason text.
 */
package ru.brilaro.android.data.subscriptions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserSubscription(
    val id: Int,
    val name: String,
    val avatar: String,
    val isBanned: Boolean,
    val banReason: String
) : Parcelable {
    companion object {
        /**
         * Shared default instance: id -1, blank strings, not banned.
         */
        val EMPTY = UserSubscription(-1, "", "", false, "")
    }
}
