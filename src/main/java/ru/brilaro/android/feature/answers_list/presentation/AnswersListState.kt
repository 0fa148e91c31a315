/*
 * Parcelable screen state for the answers list: the selected user, load progress and search text.
 * It is written by hand so that it can be saved and restored.
 */
package ru.brilaro.android.feature.answers_list.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.feature.filter.presentation.ShortUser

data class AnswersListState(
    val selectedUser: ShortUser,
    val loadProgress: LoadState,
    val searchQuery: String
) : UIState, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnswersListState> {
            // Fields are read in the order writeToParcel wrote them. The user comes first with no
            // marker, so it is read straight through ShortUser's generated creator.
            override fun createFromParcel(parcel: Parcel) = AnswersListState(
                selectedUser = parcelableCreator<ShortUser>().createFromParcel(parcel),
                loadProgress = LoadState.valueOf(parcel.readString()!!),
                searchQuery = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<AnswersListState>(size)
        }

        /**
         * Starting state: no user selected, loading already under way and an empty query.
         */
        val default = AnswersListState(
            selectedUser = ShortUser.empty,
            loadProgress = LoadState.Load,
            searchQuery = ""
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Changing this order without changing createFromParcel to match would misread every field
     * after the change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        selectedUser.writeToParcel(parcel, flags)
        writeString(loadProgress.name)
        writeString(searchQuery)
    }
}
