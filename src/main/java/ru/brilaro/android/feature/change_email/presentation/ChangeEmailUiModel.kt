/*
 * What the change-email view renders: one error flag for each input.
 */
package ru.brilaro.android.feature.change_email.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class ChangeEmailUiModel(
    val passwordError: Boolean,
    val emailError: Boolean
) : UiModel
