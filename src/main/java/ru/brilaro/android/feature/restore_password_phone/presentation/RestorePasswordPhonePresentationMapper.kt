/*
 * Turns a RestorePasswordPhoneState into the immutable model the screen renders, copying the
 * loading flag, the three input statuses, the requirement flags and the restore channel one to
 * one.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class RestorePasswordPhonePresentationMapper: UiMapper<RestorePasswordPhoneState, RestorePasswordPhonePresentationModel> {

    override fun map(state: RestorePasswordPhoneState): RestorePasswordPhonePresentationModel {
        return state
            .toPresentationModel()
    }

    /**
     * Renames restoreType to type and isProcessPasswordRequirementsError to
     * isProcessRequirementsError; the entered sms code and password strings are not copied, so the
     * model holds only their statuses.
     */
    private fun RestorePasswordPhoneState.toPresentationModel() = RestorePasswordPhonePresentationModel(
        isLoading = isLoading,
        smsCodeError = smsCodeError,
        passwordError = passwordError,
        confirmPasswordError = confirmPasswordError,
        type = restoreType,
        isProcessRequirementsError = isProcessPasswordRequirementsError,
        isPasswordSymbolSuccess = isPasswordSymbolSuccess,
        isPasswordNumberSuccess = isPasswordNumberSuccess,
        isPasswordLetterSuccess = isPasswordLetterSuccess
    )
}
