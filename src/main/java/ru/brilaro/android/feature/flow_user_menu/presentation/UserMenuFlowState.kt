/*
 * Parcelable user menu state holding an auth flag, the user name and an avatar string.
 */
package ru.brilaro.android.feature.flow_user_menu.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class UserMenuFlowState(
    val isAuth: Boolean,
    val userName: String,
    val userAvatar: String
) : UIState, Parcelable {

    companion object {
        /**
         * Signed-out starting state with blank fields.
         */
        val EMPTY = UserMenuFlowState(false, "", "")
    }
}
