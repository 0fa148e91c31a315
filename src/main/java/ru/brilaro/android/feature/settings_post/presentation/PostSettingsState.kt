/*
 * Holds the screen state, a progress flag plus the loaded Settings, and parcels it by hand.
 * writeToParcel writes the flag as the int 1 or 0 and then lets Settings write itself.
 * createFromParcel reads the two parts back in that same order.
 */
package ru.brilaro.android.feature.settings_post.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.settings.model.Settings

data class PostSettingsState(
    val isProgressVisible: Boolean,
    val settings: Settings
) : UIState, Parcelable {

    companion object {
        /**
         * Progress hidden and empty settings.
         */
        val EMPTY = PostSettingsState(false, Settings.EMPTY)

        @JvmField
        val CREATOR: Parcelable.Creator<PostSettingsState> = object : Parcelable.Creator<PostSettingsState> {

            override fun createFromParcel(source: Parcel): PostSettingsState {
                // A non-zero int means true. Settings is read by its parcelize creator right after
                // the flag, matching the write order.
                return PostSettingsState(source.readInt() != 0, parcelableCreator<Settings>().createFromParcel(source))
            }

            override fun newArray(size: Int): Array<PostSettingsState?> = kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isProgressVisible) 1 else 0)
        settings.writeToParcel(dest, flags)
    }
}
