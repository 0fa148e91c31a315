/*
 * Pairs a question id with an answer id; Survey.userResults holds these.
 */
package ru.brilaro.android.data.survey.model

data class UserSurveyAnswer(
    val questionId: String,
    val answerId: String
)
