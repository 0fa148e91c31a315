/*
 * Holds a static page's HTML body, which may be null.
 */
package ru.brilaro.android.data.staticPage

data class RawStaticPageResponse(
    val html: String?,
)
