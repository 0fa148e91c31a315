/*
 * Holds the settings screen state and makes it a Parcelable. writeToParcel and CREATOR handle the
 * fields in one fixed order, and the nested AppSettings uses its own parcel code.
 */
package ru.brilaro.android.feature.settings_application.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.settings.model.AppSettings

data class AppSettingsState(
    val minDate: Long,
    val maxDate: Long,
    val appSettings: AppSettings,
    val isProgressVisible: Boolean,
    val section: PostSection
) : UIState, Parcelable {

    companion object {
        /**
         * Built once, when the companion object is initialized. So maxDate keeps the clock time of
         * that moment, and every initialState read returns this same instance.
         */
        private val INITIAL = AppSettingsState(
            minDate = 1199204506131,
            maxDate = System.currentTimeMillis(),
            appSettings = AppSettings.EMPTY,
            isProgressVisible = false,
            section = PostSection.HOT
        )

        @JvmField
        val CREATOR: Parcelable.Creator<AppSettingsState> = object : Parcelable.Creator<AppSettingsState> {
            // Reads in exactly the order writeToParcel writes: two longs, the AppSettings block,
            // an int flag, then the section name. Changing one side without the other misreads
            // every later field.
            override fun createFromParcel(parcel: Parcel) = AppSettingsState(
                minDate = parcel.readLong(),
                maxDate = parcel.readLong(),
                appSettings = AppSettings.CREATOR.createFromParcel(parcel),
                isProgressVisible = parcel.readInt() != 0,
                section = PostSection.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<AppSettingsState>(size)
        }

        val initialState: AppSettingsState
            get() = INITIAL
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(minDate)
        out.writeLong(maxDate)
        appSettings.writeToParcel(out, flags)
        // A Boolean is stored as an int, 1 or 0, and read back as true for any non-zero value.
        out.writeInt(if (isProgressVisible) 1 else 0)
        out.writeString(section.name)
    }
}
