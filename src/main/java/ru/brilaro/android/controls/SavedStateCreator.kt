package ru.brilaro.android.controls

import android.os.Parcel
import android.os.Parcelable

internal class SavedStateCreator : Parcelable.Creator<WriterView.SavedState> {
    /**
     * Restores WriterView state from the parcel, the same way as WriterView.SavedState.CREATOR.
     */
    override fun createFromParcel(source: Parcel): WriterView.SavedState = WriterView.SavedState.CREATOR.createFromParcel(source)

    override fun newArray(size: Int): Array<WriterView.SavedState?> = arrayOfNulls(size)
}
