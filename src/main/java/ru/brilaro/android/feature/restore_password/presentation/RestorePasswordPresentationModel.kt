/*
 * Holds only what the restore-password view renders: progress, the input's validation status and
 * whether the email was sent.
 */
package ru.brilaro.android.feature.restore_password.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiModel

data class RestorePasswordPresentationModel(
    val isLoading: Boolean,
    val emailPhoneError: InputStatus,
    val isEmailSent: Boolean,
) : UiModel
