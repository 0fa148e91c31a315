/*
 * Declares the Retrofit POST endpoint that sends a version request and receives the raw changelog
 * wrapper.
 */
package ru.brilaro.android.data.changelog.api

import retrofit2.http.Body
import retrofit2.http.POST

interface ChangelogApi {

    @POST(CHANGELOG_PATH)
    suspend fun getChangelog(
        @Body request: ChangelogRequest
    ): CommonRawChangelogResponse

    companion object {
        const val CHANGELOG_PATH = "/v1/version.changelog.get"
    }
}
