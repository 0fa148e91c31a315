/*
 * Retrofit endpoint that POSTs a StaticPageRequest to /page and emits one RawStaticPageResponse as
 * a Single.
 */
package ru.brilaro.android.data.staticPage

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface StaticPageApi {

    @POST("/page")
    fun getStaticPage(
        @Body request: StaticPageRequest
    ): Single<RawStaticPageResponse>
}
