/*
 * Adapts the generic reducer to the user menu by casting both arguments, then builds the next
 * state from the current one. Each change produces a copy of the state, so fields a change does
 * not touch keep their previous values.
 */
package ru.brilaro.android.feature.flow_user_menu.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class UserMenuFlowReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): UIState {
        // Both casts throw ClassCastException if a state or change from another feature reaches
        // this reducer.
        return reduce(
            state as UserMenuFlowState,
            change as UserMenuChange
        )
    }

    fun reduce(state: UserMenuFlowState, change: UserMenuChange): UserMenuFlowState {
        // The sealed class makes this when exhaustive, so adding a new UserMenuChange subtype
        // causes a compile error here until it is handled.
        return when (change) {

            is UserMenuChange.OnUserLoaded -> {

                // For example, userId 42 with name "Ann" gives isAuth true and userName "Ann",
                // while userId -1 gives isAuth false.
                val userName = change.userInfo.userShortData.userName
                val avatar = change.userInfo.userShortData.avatar
                // A user id of -1 means the user is not signed in
                state.copy(isAuth = change.userInfo.userShortData.userId != -1, userName = userName, userAvatar = avatar)
            }
        }
    }
}
