/*
 * Fetches a static page by delegating straight to the remote source and returning its String
 * unchanged, with no caching.
 */
package ru.brilaro.android.data.staticPage

import ru.brilaro.android.data.staticPage.model.StaticPage
import ru.brilaro.android.data.staticPage.source.StaticPageRemoteSource

class StaticPageRepository(
    private val staticPageRemoteSource: StaticPageRemoteSource,
) {

    suspend fun getPage(page: StaticPage): String {
        return staticPageRemoteSource.getPage(page)
    }

}
