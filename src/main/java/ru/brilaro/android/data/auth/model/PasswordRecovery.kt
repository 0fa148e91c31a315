/*
 * Wraps a single success flag for password recovery; EMPTY reports failure.
 */
package ru.brilaro.android.data.auth.model

data class PasswordRecovery(
    val success: Boolean,
) {

    companion object {
        /**
         * Дефолтный набор данных.
         */
        val EMPTY: PasswordRecovery = PasswordRecovery(
            success = false
        )
    }
}
