/*
 * Vote body for /survey.vote: overridden BrilaroRequest fields, user and survey ids, and a
 * String-to-String answers map.
 */
package ru.brilaro.android.data.survey

import java.util.HashMap

import ru.brilaro.android.data.BrilaroRequest

data class SurveyVoteRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val survey_id: Int,
    val answers: HashMap<String, String>
) : BrilaroRequest()
