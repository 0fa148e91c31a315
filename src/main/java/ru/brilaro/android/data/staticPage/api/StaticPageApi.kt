/*
 * Retrofit suspend call that POSTs a page request as the body to /v1/page and returns the wrapped
 * response.
 */
package ru.brilaro.android.data.staticPage.api

import retrofit2.http.Body
import retrofit2.http.POST

interface StaticPageApi {

    @POST("/v1/page")
    suspend fun getStaticPage(
        @Body
        request: StaticPageRequest,
    ): CommonRawStaticPageResponse

}
