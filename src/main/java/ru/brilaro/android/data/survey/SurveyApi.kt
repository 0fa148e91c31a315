package ru.brilaro.android.data.survey

import ld.k_2

import rf.o_2

import ru.brilaro.android.data.RawResultResponse

interface SurveyApi {

    @o_2("/survey.get")
    fun getSurvey(
        request: SurveyRequest,
    ): k_2<RawSurveyResponse?>

    /**
     * Both functions share one name. The argument type alone decides whether "/survey.get" or
     * "/survey.vote" is called.
     */
    @o_2("/survey.vote")
    fun getSurvey(
        request: SurveyVoteRequest,
    ): k_2<RawResultResponse?>
}
