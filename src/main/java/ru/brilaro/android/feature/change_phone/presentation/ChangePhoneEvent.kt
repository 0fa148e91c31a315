package ru.brilaro.android.feature.change_phone.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * What the change-phone view renders. The code step is shown once the server has opened a
 * session for the new number.
 */
class ChangePhoneEvent(
    private val passwordError: Boolean,
    private val phoneError: Boolean,
    private val codeError: Boolean,
    private val codeVisible: Boolean
) : UiModel {

    fun hasPasswordError(): Boolean = passwordError

    fun hasPhoneError(): Boolean = phoneError

    fun hasCodeError(): Boolean = codeError

    fun isCodeVisible(): Boolean = codeVisible
}
