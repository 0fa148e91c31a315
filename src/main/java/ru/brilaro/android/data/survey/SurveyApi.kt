/*
 * Retrofit survey endpoints, one fetching a survey and one posting a vote, each returning a Single
 * of a nullable type.
 */
package ru.brilaro.android.data.survey

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.RawResultResponse

interface SurveyApi {

    @POST("/survey.get")
    fun getSurvey(
        @Body request: SurveyRequest,
    ): Single<RawSurveyResponse?>

    /**
     * This shares the name getSurvey, so the request's type selects this endpoint.
     */
    @POST("/survey.vote")
    fun getSurvey(
        @Body request: SurveyVoteRequest,
    ): Single<RawResultResponse?>
}
