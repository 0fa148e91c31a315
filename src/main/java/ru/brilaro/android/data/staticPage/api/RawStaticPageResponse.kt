/*
 * Response payload that holds the page's HTML, which may be null.
 */
package ru.brilaro.android.data.staticPage.api

data class RawStaticPageResponse(
    val html: String?,
)
