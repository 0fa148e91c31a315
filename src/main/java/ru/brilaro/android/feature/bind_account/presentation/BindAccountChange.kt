/*
 * Defines the closed set of state changes that BindAccountReducer applies to BindAccountState: the
 * progress flag, the login text, the login error status, and the result of a login availability
 * check.
 */
package ru.brilaro.android.feature.bind_account.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.auth.model.AvailableUserName

sealed class BindAccountChange : UiChange {

    data class ProgressVisibility(val isLoading: Boolean) : BindAccountChange()

    data class LoginChanged(val data: String) : BindAccountChange()

    data class LoginErrorChanged(val loginError: InputStatus) : BindAccountChange()

    data class AvailableLoginsReady(val data: AvailableUserName) : BindAccountChange()
}
