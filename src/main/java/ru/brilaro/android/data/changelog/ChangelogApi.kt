/*
 * Retrofit interface that posts a ChangelogRequest and returns an unexecuted Call for the raw
 * changelog response.
 */
package ru.brilaro.android.data.changelog

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

interface ChangelogApi {
    @POST("/version.changelog.get")
    fun getChangelog(
        @Body request: ChangelogRequest
    ): Call<RawChangelogResponse>
}
