/*
 * Request body that carries the identifier of the page to fetch.
 */
package ru.brilaro.android.data.staticPage.api

data class StaticPageRequest(
    val page_id: String,
)
