/*
 * Pairs a success flag with a send timeout; EMPTY reports failure with a timeout of 60000.
 */
package ru.brilaro.android.data.auth.model

data class SmsRegister(
    val success: Boolean,
    val sendTimeout: Long
) {
    companion object {
        /**
         * Дефолтный набор данных.
         */
        val EMPTY: SmsRegister = SmsRegister(
            success = false,
            sendTimeout = 60000L
        )
    }
}
