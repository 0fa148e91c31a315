/*
 * Holds one category's bell and push switches, tagged with its NotificationSettingType; @Parcelize
 * makes it Parcelable, so it can be passed in Bundles.
 */
package ru.brilaro.android.data.notification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationSettings(
    val bell: Boolean,
    val push: Boolean,
    val type: NotificationSettingType
) : Parcelable {
    companion object {
        /**
         * Both switches off, tagged Other.
         */
        val EMPTY = NotificationSettings(
            false,
            false,
            NotificationSettingType.Other
        )
    }
}
