package ru.brilaro.android.feature.flow_notes.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.data.user.model.UserInfo

/**
 * Sole change type; each observed user info replaces the stored one.
 */
sealed class NotesFlowChange : ItemState {
    data class OnUserInfoChanged(val userInfo: UserInfo) : NotesFlowChange()
}
