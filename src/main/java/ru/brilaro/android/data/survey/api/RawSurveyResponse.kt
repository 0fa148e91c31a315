/*
 * Survey body from survey.get. Its snake_case names let a name-based JSON converter map keys
 * directly, and because every field is nullable the reader must pick defaults.
 */
package ru.brilaro.android.data.survey.api

data class RawSurveyResponse(
    val id: String?,
    val title: String?,
    val is_open: Boolean?,
    val can_vote: Boolean?,
    val message: String?,
    val results: List<RawSurveyQuestions>?,
    val user_results: List<RawUserSurveyAnswer>?,
    val total_participated_users: Int?,
)
