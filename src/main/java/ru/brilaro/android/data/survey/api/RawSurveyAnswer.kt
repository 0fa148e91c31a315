/*
 * One answer option; every field is nullable, so absent values arrive as null.
 */
package ru.brilaro.android.data.survey.api

data class RawSurveyAnswer(
    val title: String?,
    val id: String?,
    val result: Int?,
)
