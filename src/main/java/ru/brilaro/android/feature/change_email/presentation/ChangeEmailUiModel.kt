package ru.brilaro.android.feature.change_email.presentation

import ru.brilaro.android.common.arch.presentation.ListItem

data class ChangeEmailUiModel(
    val passwordError: Boolean,
    val emailError: Boolean
) : ListItem
