/*
 * Supplies an AuthStorage for the survey module: get() takes a Context from the stored provider
 * and calls the module's authStorage method with it. Nothing is cached, so every call reaches the
 * module again.
 */
package ru.brilaro.android.data.survey;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;


import ru.brilaro.android.data.AuthStorage;

public final class SurveyDataModule_AuthStorageFactory implements Provider<AuthStorage> {
  private final SurveyDataModule module;

  private final Provider<Context> contextProvider;

  public SurveyDataModule_AuthStorageFactory(SurveyDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Null from the module is rejected with NullPointerException instead of being returned.
   */
  public static AuthStorage authStorage(SurveyDataModule module, Context context) {
    return Preconditions.checkNotNull(module.authStorage(context));
  }

  public static SurveyDataModule_AuthStorageFactory create(SurveyDataModule module,
      Provider<Context> contextProvider) {
    return new SurveyDataModule_AuthStorageFactory(module, contextProvider);
  }

  @Override
  public AuthStorage get() {
    return authStorage(module, contextProvider.get());
  }
}
