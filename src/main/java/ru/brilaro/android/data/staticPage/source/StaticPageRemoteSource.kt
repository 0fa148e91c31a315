/*
 * Fetches a static page's HTML through the API, turning a reported server error into an exception.
 */
package ru.brilaro.android.data.staticPage.source

import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.staticPage.api.StaticPageApi
import ru.brilaro.android.data.staticPage.api.StaticPageRequest
import ru.brilaro.android.data.staticPage.model.StaticPage

class StaticPageRemoteSource(
    private val api: StaticPageApi,
    private val authStorage: AuthStorage
) {

    suspend fun getPage(page: StaticPage): String {
        val request = StaticPageRequest(page.pageId)
        val response = api.getStaticPage(request)

        // An error in the response wins over any content and throws ServerException with an empty
        // message or code -1 when those fields are null.
        response.error?.let {
            throw ServerException(it.message.orEmpty(), it.message_code ?: -1)
        }

        // With no error, a missing response body or html gives an empty string.
        return response.response?.html.orEmpty()
    }
}
