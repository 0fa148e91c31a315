/*
 * Holds the screen's state and writes it to, and rebuilds it from, an Android Parcel by hand. The
 * companion object provides both the starting state and the Parcelable creator.
 */
package ru.brilaro.android.feature.flow_about_app.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

data class AboutAppState(
    val isProgressVisible: Boolean,
    val versionName: String,
    val versionCode: Int
) : UIState, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
            writeInt(if (isProgressVisible) 1 else 0)
            writeString(versionName)
            writeInt(versionCode)
        }
    }

    companion object CREATOR : Parcelable.Creator<AboutAppState> {
        /**
         * One shared instance backs default, so every read returns the same object.
         */
        private val DEFAULT = AboutAppState(
            isProgressVisible = false,
            versionName = "1.21.40",
            versionCode = 281
        )

        val default: AboutAppState
            get() = DEFAULT

        /**
         * Reads the fields in the same order writeToParcel wrote them: int flag, string, int.
         * Changing the order on one side only would misread every later field.
         */
        override fun createFromParcel(parcel: Parcel): AboutAppState {
            return AboutAppState(
                isProgressVisible = parcel.readInt() != 0,
                versionName = parcel.readString()!!,
                versionCode = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AboutAppState?> {
            return arrayOfNulls(size)
        }
    }
}
