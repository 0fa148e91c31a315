/*
 * Retrofit interface with two POST endpoints, each sending a JSON body and suspending until the
 * reply is parsed.
 */
package ru.brilaro.android.data.survey.api

import retrofit2.http.Body
import retrofit2.http.POST
import ru.brilaro.android.data.RawResultResponse

interface SurveyApi {

    /**
     * The leading slash resolves the path from the host root, dropping any path in the base URL.
     */
    @POST("/v1/survey.get")
    suspend fun getSurvey(
        @Body request: SurveyRequest
    ): CommonRawSurveyResponse

    @POST("/v1/survey.vote")
    suspend fun voteSurvey(
        @Body request: SurveyVoteRequest
    ): RawResultResponse


}
