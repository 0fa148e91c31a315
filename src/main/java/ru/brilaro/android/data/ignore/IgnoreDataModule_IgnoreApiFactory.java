package ru.brilaro.android.data.ignore;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import retrofit2.Retrofit;

import ru.brilaro.android.data.ignore.api.IgnoreApi;

/**
 * Nothing is memoised. Every get() asks the Retrofit provider and the module again, so any reuse
 * must come from them.
 */
public final class IgnoreDataModule_IgnoreApiFactory implements d_2 {
  private final IgnoreDataModule module;

  private final a_2 retrofitProvider;

  public IgnoreDataModule_IgnoreApiFactory(IgnoreDataModule module,
      a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IgnoreApi get() {
    return ignoreApi(module, (Retrofit) retrofitProvider.get());
  }

  public static IgnoreDataModule_IgnoreApiFactory create(IgnoreDataModule module,
      a_2 retrofitProvider) {
    return new IgnoreDataModule_IgnoreApiFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that takes an already-built Retrofit.
   */
  public static IgnoreApi ignoreApi(IgnoreDataModule module, Retrofit retrofit) {
    return (IgnoreApi) f_2.d(module.ignoreApi(retrofit));
  }
}
