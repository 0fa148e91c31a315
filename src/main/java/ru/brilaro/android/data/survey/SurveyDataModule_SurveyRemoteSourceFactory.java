package ru.brilaro.android.data.survey;

import di.Preconditions;
import di.Provider;

import inject.Supplier;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.survey.api.SurveyApi;
import ru.brilaro.android.data.survey.source.SurveyRemoteSource;

/**
 * Joins SurveyApi and AuthStorage into a SurveyRemoteSource. Both come from suppliers at get()
 * time, and nothing built is kept.
 */
public final class SurveyDataModule_SurveyRemoteSourceFactory implements Provider<SurveyRemoteSource> {
  private final SurveyDataModule module;

  private final Supplier<SurveyApi> apiProvider;

  private final Supplier<AuthStorage> authStorageProvider;

  public SurveyDataModule_SurveyRemoteSourceFactory(SurveyDataModule module,
      Supplier<SurveyApi> apiProvider, Supplier<AuthStorage> authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static SurveyDataModule_SurveyRemoteSourceFactory create(SurveyDataModule module,
      Supplier<SurveyApi> apiProvider, Supplier<AuthStorage> authStorageProvider) {
    return new SurveyDataModule_SurveyRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  /**
   * The argument order (api, then authStorage) must match module.surveyRemoteSource. The result
   * goes through Preconditions.checkNotNull.
   */
  public static SurveyRemoteSource surveyRemoteSource(SurveyDataModule module, SurveyApi api,
      AuthStorage authStorage) {
    return Preconditions.checkNotNull(module.surveyRemoteSource(api, authStorage));
  }

  @Override
  public SurveyRemoteSource get() {
    // The api supplier is read before the auth storage supplier. A throw from the first skips the
    // second.
    return surveyRemoteSource(module, apiProvider.get(), authStorageProvider.get());
  }
}
