/*
 * Body for /survey.get: overridden BrilaroRequest id, token and hash, plus a survey id and
 * optional user id.
 */
package ru.brilaro.android.data.survey

import ru.brilaro.android.data.BrilaroRequest

data class SurveyRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val survey_id: Int,
    val user_id: Int?
) : BrilaroRequest()
