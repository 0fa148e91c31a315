/*
 * Holds the comments settings screen state, which is a progress flag plus the loaded settings, and
 * parcels it by hand. The flag is written as an int, then the settings write themselves, and
 * CREATOR reads both back in that same order.
 */
package ru.brilaro.android.feature.settings_comments.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.settings.model.Settings

data class CommentsSettingsState(
    val isProgressVisible: Boolean,
    val settings: Settings
) : UIState, Parcelable {
    companion object {
        /**
         * getEmpty returns this one instance on every call instead of building a new one.
         */
        private val EMPTY = CommentsSettingsState(
            false,
            Settings.EMPTY
        )

        fun getEmpty() = EMPTY

        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentsSettingsState> {
            override fun createFromParcel(parcel: Parcel): CommentsSettingsState {
                // The read order must mirror writeToParcel: the int flag first (any non-zero value
                // means true), then the settings.
                return CommentsSettingsState(
                    parcel.readInt() != 0,
                    parcelableCreator<Settings>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CommentsSettingsState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isProgressVisible) 1 else 0)
        settings.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
