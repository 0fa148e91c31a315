/*
 * One survey question with its answer options; Survey.results holds a list of these.
 */
package ru.brilaro.android.data.survey.model

data class SurveyQuestions(
    val title: String,
    val id: String,
    val answers: List<SurveyAnswer>
)
