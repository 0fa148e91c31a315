/*
 * Builds the survey remote source from a SurveyApi and an AuthStorage, each resolved from its own
 * provider, and passes both to the module's surveyRemoteSource method. get() does only the
 * resolving; the static method calls the module and null-checks what comes back. No instance is
 * kept between calls.
 */
package ru.brilaro.android.data.survey;

import dagger.internal.Preconditions;
import javax.inject.Provider;


import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.survey.api.SurveyApi;
import ru.brilaro.android.data.survey.source.SurveyRemoteSource;

public final class SurveyDataModule_SurveyRemoteSourceFactory implements Provider<SurveyRemoteSource> {
  private final SurveyDataModule module;

  private final Provider<SurveyApi> apiProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public SurveyDataModule_SurveyRemoteSourceFactory(SurveyDataModule module,
      Provider<SurveyApi> apiProvider, Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static SurveyDataModule_SurveyRemoteSourceFactory create(SurveyDataModule module,
      Provider<SurveyApi> apiProvider, Provider<AuthStorage> authStorageProvider) {
    return new SurveyDataModule_SurveyRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  /**
   * A null from the module becomes a NullPointerException, so callers can rely on a non-null
   * source.
   */
  public static SurveyRemoteSource surveyRemoteSource(SurveyDataModule module, SurveyApi api,
      AuthStorage authStorage) {
    return Preconditions.checkNotNull(module.surveyRemoteSource(api, authStorage));
  }

  @Override
  public SurveyRemoteSource get() {
    // The API provider is resolved before the auth storage provider, because Java evaluates
    // arguments left to right; a failure in the first skips the second.
    return surveyRemoteSource(module, apiProvider.get(), authStorageProvider.get());
  }
}
