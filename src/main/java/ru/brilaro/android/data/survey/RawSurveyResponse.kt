/*
 * Survey reply with open and vote flags, message, question results, the user's picks and
 * participant total, all nullable.
 */
package ru.brilaro.android.data.survey

data class RawSurveyResponse(
    val id: Int?,
    val title: String?,
    val is_open: Boolean?,
    val can_vote: Boolean?,
    val message: String?,
    val results: List<RawSurveyQuestions>?,
    val user_results: List<RawUserSurveyAnswer>?,
    val total_participated_users: Int?
)
