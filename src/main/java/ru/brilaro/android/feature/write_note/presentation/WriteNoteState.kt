/*
 * Holds the screen state and writes it to a Parcel by hand, first the flag as an int and then the
 * note.
 */
package ru.brilaro.android.feature.write_note.presentation

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.common.arch.presentation.UIState

data class WriteNoteState(
  val isProgressVisible: Boolean,
  val note: String
) : UIState, Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // createFromParcel reads the fields in this same order, so the two must change together.
    parcel.writeInt(if (isProgressVisible) 1 else 0)
    parcel.writeString(note)
  }

  companion object CREATOR : Parcelable.Creator<WriteNoteState> {
    override fun createFromParcel(parcel: Parcel): WriteNoteState {
      return WriteNoteState(parcel.readInt() != 0, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<WriteNoteState?> {
      return arrayOfNulls(size)
    }

    val EMPTY = WriteNoteState(false, "")
  }
}
