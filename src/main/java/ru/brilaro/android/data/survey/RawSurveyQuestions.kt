/*
 * A survey question with a title, id and nullable list of answers.
 */
package ru.brilaro.android.data.survey

data class RawSurveyQuestions(
    val title: String?,
    val id: Int?,
    val answers: List<RawSurveyAnswer>?,
)
