/*
 * Bundles a user-profile payload with an error; both fields accept null.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.RawError

data class CommonRawUserProfileResponse(
    val response: RawUserProfileResponse?,
    val error: RawError?
)
