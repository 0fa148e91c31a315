package ru.brilaro.android.data.changelog

import ld.Call

import rf.Body
import rf.POST

/**
 * Every endpoint takes its request object as the body, so the request fields make up the whole
 * payload.
 */
interface ChangelogApi {
    @POST("/version.changelog.get")
    fun getChangelog(
        @Body request: ChangelogRequest
    ): Call<RawChangelogResponse>
}
