/*
 * Pairs a question id with the user's chosen answer id; both may be null.
 */
package ru.brilaro.android.data.survey.api

data class RawUserSurveyAnswer(
    val question_id: String?,
    val answer_id: String?,
)
