/*
 * Carries a post footer's three texts and drawable resource id through a Parcel. TextUtils writes
 * the CharSequences with their spans rather than as plain strings, and CREATOR reads every field
 * back in the order writeToParcel wrote them.
 */
package ru.brilaro.android.model.post

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes

data class FooterItem(
    val additionalButtonText: CharSequence,
    val message: CharSequence,
    val topButtonText: CharSequence,
    @DrawableRes val drawableResId: Int
) : Parcelable {

    /**
     * Field order here must match createFromParcel; reordering only one side would read text into
     * the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        TextUtils.writeToParcel(additionalButtonText, parcel, flag)
        TextUtils.writeToParcel(message, parcel, flag)
        TextUtils.writeToParcel(topButtonText, parcel, flag)
        parcel.writeInt(drawableResId)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FooterItem> {
            override fun createFromParcel(parcel: Parcel) = FooterItem(
                additionalButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                topButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                drawableResId = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<FooterItem>(size)
        }
    }
}
