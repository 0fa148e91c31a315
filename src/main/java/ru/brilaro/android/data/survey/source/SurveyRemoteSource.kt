/*
 * Fetches a survey or submits votes for it through the survey API, attaching the stored user id to
 * each request, and turns the raw responses, whose fields may all be null, into model objects.
 * Both public calls check the response's error field first and throw ServerException when it is
 * set. The payload is converted only when error is null. Conversion goes through overloaded
 * convertToDto functions that replace each missing field with a default: an empty string, false,
 * 0, -1 or an empty list.
 */
package ru.brilaro.android.data.survey.source

import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.ResultResponse
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.survey.api.CommonRawSurveyResponse
import ru.brilaro.android.data.survey.api.RawSurveyAnswer
import ru.brilaro.android.data.survey.api.RawSurveyQuestions
import ru.brilaro.android.data.survey.api.RawSurveyResponse
import ru.brilaro.android.data.survey.api.RawUserSurveyAnswer
import ru.brilaro.android.data.survey.api.SurveyApi
import ru.brilaro.android.data.survey.api.SurveyRequest
import ru.brilaro.android.data.survey.api.SurveyVoteRequest
import ru.brilaro.android.data.survey.model.Survey
import ru.brilaro.android.data.survey.model.SurveyAnswer
import ru.brilaro.android.data.survey.model.SurveyQuestions
import ru.brilaro.android.data.survey.model.UserSurveyAnswer

class SurveyRemoteSource(
    private val api: SurveyApi,
    private val authStorage: AuthStorage,
) {

    suspend fun getSurvey(id: String): Survey {
        val response: CommonRawSurveyResponse = api.getSurvey(SurveyRequest(id, authStorage.getUserId()))
        response.error?.let {
            // A missing message becomes an empty string and a missing code becomes -1, so the
            // exception always carries both values.
            throw ServerException(it.message ?: "", it.message_code ?: -1)
        }
        // If the payload is null and there is no error, this still returns a Survey, with empty id
        // and title, isOpen and canVote false, empty lists and zero participants.
        return convertToDto(response.response)
    }

    suspend fun vote(id: String, answers: HashMap<String, String>): ServerResult {
        val response: RawResultResponse = api.voteSurvey(SurveyVoteRequest(authStorage.getUserId(), id, answers))
        response.error?.let {
            throw ServerException(it.message ?: "", it.message_code ?: -1)
        }
        // If the payload is null, the result reports success as false.
        return convertToDto(response.response)
    }

    /**
     * The nested lists are mapped element by element, and Kotlin picks the overload that matches
     * each element's raw type.
     */
    private fun convertToDto(response: RawSurveyResponse?): Survey {
        return Survey(
            id = response?.id ?: "",
            title = response?.title ?: "",
            isOpen = response?.is_open ?: false,
            canVote = response?.can_vote ?: false,
            message = response?.message ?: "",
            results = response?.results?.map { convertToDto(it) } ?: emptyList(),
            userResults = response?.user_results?.map { convertToDto(it) } ?: emptyList(),
            totalParticipated = response?.total_participated_users ?: 0,
        )
    }

    private fun convertToDto(questions: RawSurveyQuestions): SurveyQuestions {
        return SurveyQuestions(
            id = questions.id ?: "",
            title = questions.title ?: "",
            answers = questions.answers?.map { convertToDto(it) } ?: emptyList(),
        )
    }

    /**
     * A missing result becomes -1 rather than 0, so an absent count can be told apart from a real
     * zero.
     */
    private fun convertToDto(answer: RawSurveyAnswer): SurveyAnswer {
        return SurveyAnswer(
            id = answer.id ?: "",
            title = answer.title ?: "",
            result = answer.result ?: -1,
        )
    }

    private fun convertToDto(answer: RawUserSurveyAnswer): UserSurveyAnswer {
        return UserSurveyAnswer(
            questionId = answer.question_id ?: "",
            answerId = answer.answer_id ?: "",
        )
    }

    private fun convertToDto(response: ResultResponse?): ServerResult {
        return ServerResult(
            success = response?.success ?: false,
        )
    }
}
