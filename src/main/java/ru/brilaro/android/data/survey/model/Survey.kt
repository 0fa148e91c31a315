/*
 * Immutable survey state holding its questions, the user's question/answer id pairs and a
 * participant count.
 */
package ru.brilaro.android.data.survey.model

data class Survey(
    val id: String,
    val title: String,
    val isOpen: Boolean,
    val canVote: Boolean,
    val message: String,
    val results: List<SurveyQuestions>,
    val userResults: List<UserSurveyAnswer>,
    val totalParticipated: Int
)
