/*
 * Copies the loading flag and both error flags into ChangePasswordModel by position, so their
 * order must match the constructor: the new-password error comes before the current one.
 */
package ru.brilaro.android.feature.change_password.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class ChangePasswordStateMapper : UiMapper<ChangePasswordState, ChangePasswordModel> {

    override fun map(state: ChangePasswordState): ChangePasswordModel =
        ChangePasswordModel(state.isLoading, state.newPasswordError, state.currentPasswordError)
}
