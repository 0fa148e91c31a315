/*
 * Pairs a question id with the chosen answer id; both nullable.
 */
package ru.brilaro.android.data.survey

data class RawUserSurveyAnswer(
    val question_id: Int?,
    val answer_id: Int?,
)
