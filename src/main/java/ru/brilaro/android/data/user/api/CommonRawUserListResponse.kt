/*
 * Holds a user-list payload next to an error; both may be null.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.RawError

data class CommonRawUserListResponse(
    val response: RawUserListResponse?,
    val error: RawError?
)
