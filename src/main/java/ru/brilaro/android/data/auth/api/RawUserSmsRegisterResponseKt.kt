/*
 * Converts the raw SMS registration payload into SmsRegister, defaulting missing values.
 */
package ru.brilaro.android.data.auth.api

import ru.brilaro.android.data.auth.model.SmsRegister

internal fun RawUserSmsRegisterResponse?.toDomain(): SmsRegister =
    this?.let {
        // A null success counts as false; a missing send_timeout becomes 60000L, while
        // send_timeout = 30 becomes 30L.
        SmsRegister(
            success == true,
            send_timeout?.toLong() ?: 60000L
        )
    } ?: SmsRegister.EMPTY
