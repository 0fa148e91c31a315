/*
 * Maps a nullable recovery response to a RegisterId.
 */
package ru.brilaro.android.data.auth.api

import ru.brilaro.android.data.auth.model.RegisterId

internal fun PasswordRecoveryResponse?.toDomain(): RegisterId =
    this?.let {
        // A present response with a null session_id builds RegisterId from an empty string instead
        // of returning RegisterId.EMPTY.
        RegisterId(it.session_id.orEmpty())
    } ?: RegisterId.EMPTY
