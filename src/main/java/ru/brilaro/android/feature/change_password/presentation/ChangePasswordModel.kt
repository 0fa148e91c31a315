/*
 * What the change-password view renders: the loading flag and one error flag per password field.
 */
package ru.brilaro.android.feature.change_password.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class ChangePasswordModel(
    val isLoading: Boolean,
    val newPasswordError: Boolean,
    val currentPasswordError: Boolean
) : UiModel
