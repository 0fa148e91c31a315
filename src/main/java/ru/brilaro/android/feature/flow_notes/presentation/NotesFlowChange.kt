/*
 * The only state change is a new UserInfo, which the reducer copies into NotesFlowState.
 */
package ru.brilaro.android.feature.flow_notes.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.UserInfo

sealed class NotesFlowChange : UiChange {
    data class OnUserInfoChanged(val userInfo: UserInfo) : NotesFlowChange()
}
