/*
 * Supplies the survey repository: get() resolves a SurveyRemoteSource from its provider and passes
 * it to the module's surveyRepository method. The API and auth storage behind that source are
 * resolved within the same call. The static method null-checks the result, and nothing is cached.
 */
package ru.brilaro.android.data.survey;

import dagger.internal.Preconditions;
import javax.inject.Provider;


import ru.brilaro.android.data.survey.source.SurveyRemoteSource;

public final class SurveyDataModule_SurveyRepositoryFactory implements Provider<SurveyRepository> {
  private final SurveyDataModule module;

  private final Provider<SurveyRemoteSource> surveyRemoteSourceProvider;

  /**
   * Arguments are stored unchecked; a null provider fails only once get() runs.
   */
  public SurveyDataModule_SurveyRepositoryFactory(SurveyDataModule module,
      Provider<SurveyRemoteSource> surveyRemoteSourceProvider) {
    this.module = module;
    this.surveyRemoteSourceProvider = surveyRemoteSourceProvider;
  }

  public static SurveyDataModule_SurveyRepositoryFactory create(SurveyDataModule module,
      Provider<SurveyRemoteSource> surveyRemoteSourceProvider) {
    return new SurveyDataModule_SurveyRepositoryFactory(module, surveyRemoteSourceProvider);
  }

  public static SurveyRepository surveyRepository(SurveyDataModule module,
      SurveyRemoteSource surveyRemoteSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.surveyRepository(surveyRemoteSource));
  }

  @Override
  public SurveyRepository get() {
    return surveyRepository(module, surveyRemoteSourceProvider.get());
  }
}
