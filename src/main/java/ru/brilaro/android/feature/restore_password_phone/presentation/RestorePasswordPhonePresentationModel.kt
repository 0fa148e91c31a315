/*
 * Holds the read-only snapshot of the restore screen that RestorePasswordPhonePresentationMapper
 * builds from state; as a data class, two snapshots with equal fields compare equal.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordChannel

data class RestorePasswordPhonePresentationModel(
    val isLoading: Boolean,
    val type: RestorePasswordChannel,
    val smsCodeError: InputStatus,
    val passwordError: InputStatus,
    val confirmPasswordError: InputStatus,
    val isProcessRequirementsError: Boolean,
    val isPasswordLetterSuccess: Boolean,
    val isPasswordNumberSuccess: Boolean,
    val isPasswordSymbolSuccess: Boolean
): UiModel
