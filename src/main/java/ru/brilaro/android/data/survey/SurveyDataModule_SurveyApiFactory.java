/*
 * Supplies a SurveyApi by giving the module a Retrofit from the stored provider and returning what
 * its surveyApi method builds. Each get() resolves that provider and calls the module once more.
 */
package ru.brilaro.android.data.survey;

import dagger.internal.Preconditions;
import javax.inject.Provider;


import retrofit2.Retrofit;

import ru.brilaro.android.data.survey.api.SurveyApi;

public final class SurveyDataModule_SurveyApiFactory implements Provider<SurveyApi> {
  private final SurveyDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SurveyDataModule_SurveyApiFactory(SurveyDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SurveyDataModule_SurveyApiFactory create(SurveyDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SurveyDataModule_SurveyApiFactory(module, retrofitProvider);
  }

  /**
   * Callable without a Provider when a Retrofit is at hand; throws NullPointerException on a null
   * result.
   */
  public static SurveyApi surveyApi(SurveyDataModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.surveyApi(retrofit));
  }

  @Override
  public SurveyApi get() {
    return surveyApi(module, retrofitProvider.get());
  }
}
