/*
 * Holds the paged note-list screen state and copies it to and from a Parcel by hand. writeToParcel
 * writes the fields in a fixed order (flag, load state name, note count, notes, page), and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package ru.brilaro.android.feature.note_list.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.Note

data class NoteListState(
	val isHasNextPage: Boolean,
	val loadProgress: LoadState,
	val notes: List<Note>,
	val page: Int,
) : UIState {
	
	companion object {
		/**
		 * Starting state: no notes, loading, and page -1 with a next page assumed.
		 */
		private val EMPTY = NoteListState(
			isHasNextPage = true,
			loadProgress = LoadState.Load,
			notes = emptyList(),
			page = -1,
		)
		val empty get() = EMPTY
		
		@JvmField
		val CREATOR: Parcelable.Creator<NoteListState> =
			object : Parcelable.Creator<NoteListState> {
				override fun newArray(size: Int): Array<NoteListState?> = arrayOfNulls(size)
				
				override fun createFromParcel(parcel: Parcel) = NoteListState(
					isHasNextPage = parcel.readInt() != 0,
					loadProgress = LoadState.valueOf(parcel.readString()!!),
					notes = List(parcel.readInt()) {
						Note.CREATOR.createFromParcel(parcel)
					},
					page = parcel.readInt(),
				)
			}
	}
	
	override fun describeContents() = 0
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		// Booleans travel as 1 or 0; the reader treats any non-zero value as true.
		out.writeInt(if (isHasNextPage) 1 else 0)
		out.writeString(loadProgress.name)
		out.writeInt(notes.size)
		// Each note is written inline, without a per-element null marker
		notes.forEach { it.writeToParcel(out, flags) }
		out.writeInt(page)
	}
}
