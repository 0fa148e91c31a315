/*
 * Builds ChangePhoneEvent from the three error flags. The code input is visible only while
 * sessionId is non-empty, so an empty id keeps it hidden.
 */
package ru.brilaro.android.feature.change_phone.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class ChangePhoneStateMapper : UiMapper<ChangePhoneState, ChangePhoneEvent> {

    override fun map(state: ChangePhoneState): ChangePhoneEvent = ChangePhoneEvent(
        passwordError = state.passwordError,
        phoneError = state.phoneError,
        codeError = state.codeError,
        codeVisible = state.sessionId.isNotEmpty()
    )
}
