/*
 * Holds the phone-change screen's input values, their per-field error flags, a loading flag and a
 * session id, parcelable so it can be saved.
 */
package ru.brilaro.android.feature.change_phone.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class ChangePhoneState(
    val isLoading: Boolean,
    val password: String,
    val passwordError: Boolean,
    val phone: String,
    val phoneError: Boolean,
    val code: String,
    val codeError: Boolean,
    val sessionId: String,
) : UIState, Parcelable {
    companion object {
        /**
         * Starting state: not loading, no error flags set and every text field blank.
         */
        val EMPTY = ChangePhoneState(false, "", false, "", false, "", false, "")
    }
}
