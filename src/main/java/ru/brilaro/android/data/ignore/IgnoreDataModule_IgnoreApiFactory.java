/*
 * Creates an IgnoreApi from Retrofit. get resolves the Retrofit provider, casts the result and
 * passes it through ignoreApi to the module method, whose result must not be null.
 */
package ru.brilaro.android.data.ignore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.ignore.api.IgnoreApi;

public final class IgnoreDataModule_IgnoreApiFactory implements Factory {
  private final IgnoreDataModule module;

  private final Provider retrofitProvider;

  public IgnoreDataModule_IgnoreApiFactory(IgnoreDataModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IgnoreApi get() {
    return ignoreApi(module, (Retrofit) retrofitProvider.get());
  }

  public static IgnoreDataModule_IgnoreApiFactory create(IgnoreDataModule module,
      Provider retrofitProvider) {
    return new IgnoreDataModule_IgnoreApiFactory(module, retrofitProvider);
  }

  /**
   * A null from module.ignoreApi becomes a NullPointerException here instead of reaching callers.
   */
  public static IgnoreApi ignoreApi(IgnoreDataModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.ignoreApi(retrofit));
  }
}
