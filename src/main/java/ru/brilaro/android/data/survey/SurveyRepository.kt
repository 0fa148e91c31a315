/*
 * Forwards survey reads and votes straight to SurveyRemoteSource, with no caching, mapping or
 * error handling of its own.
 */
package ru.brilaro.android.data.survey

import java.util.HashMap
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.survey.model.Survey
import ru.brilaro.android.data.survey.source.SurveyRemoteSource

class SurveyRepository(
    private val surveyRemoteSource: SurveyRemoteSource,
) {

    suspend fun getSurvey(
        surveyId: String,
    ): Survey {
        return surveyRemoteSource.getSurvey(surveyId)
    }

    /**
     * The answers map is passed on unchanged, and any exception from the remote source reaches the
     * caller.
     */
    suspend fun vote(
        surveyId: String,
        answers: HashMap<String, String>,
    ): ServerResult {
        return surveyRemoteSource.vote(surveyId, answers)
    }

}
