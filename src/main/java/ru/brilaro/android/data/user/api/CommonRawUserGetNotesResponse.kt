/*
 * Holds a get-notes payload beside an error, both of them nullable.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.RawError

data class CommonRawUserGetNotesResponse(
    val response: RawUserGetNotesResponse?,
    val error: RawError?
)
