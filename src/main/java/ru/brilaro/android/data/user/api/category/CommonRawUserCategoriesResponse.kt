/*
 * Holds a nullable categories payload beside a nullable RawError, so either can be absent.
 */
package ru.brilaro.android.data.user.api.category

import ru.brilaro.android.data.RawError

data class CommonRawUserCategoriesResponse(
    val response: RawUserCategoriesResponse?,
    val error: RawError?,
)
