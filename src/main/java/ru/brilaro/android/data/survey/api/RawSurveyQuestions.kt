/*
 * One question with its answer options; answers may be null rather than empty.
 */
package ru.brilaro.android.data.survey.api

data class RawSurveyQuestions(
    val title: String?,
    val id: String?,
    val answers: List<RawSurveyAnswer>?,
)
