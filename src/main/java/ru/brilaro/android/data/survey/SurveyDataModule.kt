/*
 * Builds the survey data chain by hand. Each factory takes what an earlier one returns: storage
 * and the API go into the remote source, and the remote source goes into the repository.
 */
package ru.brilaro.android.data.survey

import android.content.Context
import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.survey.api.SurveyApi
import ru.brilaro.android.data.survey.source.SurveyRemoteSource

class SurveyDataModule {

    fun authStorage(context: Context): AuthStorage {
        // Every call returns a new AuthStorage, because nothing here caches instances.
        return AuthStorage(context)
    }

    fun surveyApi(retrofit: Retrofit): SurveyApi {
        // Retrofit generates the SurveyApi implementation from its annotations, using the base URL
        // and converters of the passed instance.
        return retrofit.create(SurveyApi::class.java)
    }

    fun surveyRemoteSource(api: SurveyApi, authStorage: AuthStorage): SurveyRemoteSource {
        return SurveyRemoteSource(api, authStorage)
    }

    fun surveyRepository(surveyRemoteSource: SurveyRemoteSource): SurveyRepository {
        return SurveyRepository(surveyRemoteSource)
    }
}
