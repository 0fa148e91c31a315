package ru.brilaro.android.controls

import android.os.Parcel
import android.os.Parcelable

internal class SavedStateCreator : Parcelable.Creator<WriterView.SavedState> {
    /**
     * Restores WriterView state from the parcel, passing null as the second argument.
     */
    override fun createFromParcel(source: Parcel): WriterView.SavedState = WriterView.SavedState(source, null)

    override fun newArray(size: Int): Array<WriterView.SavedState?> = arrayOfNulls(size)
}
