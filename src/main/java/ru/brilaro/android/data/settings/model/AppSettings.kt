/*
 * Holds four user settings and makes them Parcelable. writeToParcel stores the fields in a fixed
 * order: the theme name, the tag flag as an Int, the text size, then the section name. CREATOR
 * reads them back in that same order. EMPTY supplies a default instance.
 */
package ru.brilaro.android.data.settings.model

import android.os.Parcel
import android.os.Parcelable

import app.settings.model.ThemeMode

import ru.brilaro.android.data.post.model.PostSection

data class AppSettings(
    val colorTheme: ThemeMode,
    val showTagsOnTop: Boolean,
    val textSize: Int,
    var defaultSection: PostSection,
) : Parcelable {
    companion object {
        val EMPTY = AppSettings(
            colorTheme = ThemeMode.LIGHT,
            showTagsOnTop = false,
            textSize = 0,
            defaultSection = PostSection.BEST,
        )

        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<AppSettings> = object : Parcelable.Creator<AppSettings> {
            // Reads must follow the write order in writeToParcel exactly. valueOf throws if a
            // stored name matches no constant.
            override fun createFromParcel(source: Parcel): AppSettings = AppSettings(
                colorTheme = ThemeMode.valueOf(source.readString()!!),
                showTagsOnTop = source.readInt() != 0,
                textSize = source.readInt(),
                defaultSection = PostSection.valueOf(source.readString()!!),
            )

            override fun newArray(size: Int): Array<AppSettings?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(colorTheme.name)
        // For example, true is written as 1. Any nonzero Int reads back as true.
        dest.writeInt(if (showTagsOnTop) 1 else 0)
        dest.writeInt(textSize)
        dest.writeString(defaultSection.name)
    }
}
