/*
 * Holds a set-notes payload alongside an error, each allowed to be null.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.RawError

data class CommonRawUserSetNotesResponse(
    val response: RawUserSetNotesResponse?,
    val error: RawError?
)
