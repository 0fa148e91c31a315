/*
 * Envelope for survey.get replies; either field may be null, so check both.
 */
package ru.brilaro.android.data.survey.api

import ru.brilaro.android.data.RawError

data class CommonRawSurveyResponse(
    val response: RawSurveyResponse?,
    val error: RawError?,
)
