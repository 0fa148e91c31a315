/*
 * Immutable state of the communities flow that holds the current user info. It is parcelable so it
 * can be saved and restored, and both writing and reading hand the work entirely to UserInfo.
 */
package ru.brilaro.android.feature.flow_communities.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserInfo

data class CommunitiesFlowState(
        val userInfo: UserInfo
) : UIState, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel carries only the user info, so createFromParcel must read it back with
        // UserInfo.CREATOR in exactly this layout.
        userInfo.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommunitiesFlowState> = object : Parcelable.Creator<CommunitiesFlowState> {

            override fun createFromParcel(parcel: Parcel): CommunitiesFlowState {
                return CommunitiesFlowState(UserInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<CommunitiesFlowState?> = arrayOfNulls(size)
        }

        /**
         * One shared instance backs every empty() call, because the state is never mutated and
         * changes are made only by copying.
         */
        private val EMPTY = CommunitiesFlowState(UserInfo.Empty)

        fun empty(): CommunitiesFlowState = EMPTY
    }
}
