/*
 * Body for survey.vote; it needs a non-null user_id plus the answers map as given.
 */
package ru.brilaro.android.data.survey.api

import java.util.HashMap

data class SurveyVoteRequest(
    val user_id: Int,
    val survey_id: String,
    val answers: HashMap<String, String>,
)
