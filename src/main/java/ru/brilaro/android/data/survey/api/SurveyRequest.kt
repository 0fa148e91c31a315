/*
 * Body for survey.get; user_id may be null here, unlike in the vote body.
 */
package ru.brilaro.android.data.survey.api

data class SurveyRequest(
    val survey_id: String,
    val user_id: Int?,
)
