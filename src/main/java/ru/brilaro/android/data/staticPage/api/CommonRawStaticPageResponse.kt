/*
 * Response envelope from the page endpoint; both fields may be null.
 */
package ru.brilaro.android.data.staticPage.api

import ru.brilaro.android.data.RawError

data class CommonRawStaticPageResponse(
    val response: RawStaticPageResponse?,
    val error: RawError?,
)
