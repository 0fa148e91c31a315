/*
 * Lists the updates the restore-password reducer applies; each one replaces exactly one field of
 * the screen state.
 */
package ru.brilaro.android.feature.restore_password.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiChange

sealed class RestorePasswordChange : UiChange {
    data class ProgressVisibility(val isLoading: Boolean) : RestorePasswordChange()
    data class EmailPhoneChanged(val data: String) : RestorePasswordChange()
    /**
     * Sets only the validation status and leaves the typed text unchanged.
     */
    data class EmailPhoneErrorChanged(val inputStatus: InputStatus) : RestorePasswordChange()
}
