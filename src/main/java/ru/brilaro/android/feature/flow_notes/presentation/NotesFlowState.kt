/*
 * Holds the notes flow's state, the current user info, as a parcelable value so it can be written
 * into a Bundle.
 */
package ru.brilaro.android.feature.flow_notes.presentation

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserInfo

@Parcelize
data class NotesFlowState(
    val userInfo: UserInfo
) : UIState {
    companion object {
        /**
         * Starting value before any user info arrives, with UserInfo.Empty as the user.
         */
        val empty: NotesFlowState = NotesFlowState(
            userInfo = UserInfo.Empty
        )
    }
}
