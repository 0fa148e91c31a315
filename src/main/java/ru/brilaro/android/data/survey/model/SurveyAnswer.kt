/*
 * One answer option and its integer result, held in SurveyQuestions.answers.
 */
package ru.brilaro.android.data.survey.model

data class SurveyAnswer(
    val title: String,
    val id: String,
    val result: Int,

    )
