/*
 * One survey answer option with a title, id and integer result, each nullable.
 */
package ru.brilaro.android.data.survey

data class RawSurveyAnswer(
    val title: String?,
    val id: Int?,
    val result: Int?,
)
