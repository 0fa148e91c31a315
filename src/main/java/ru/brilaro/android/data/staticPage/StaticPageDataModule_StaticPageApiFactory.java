/*
 * Supplies a StaticPageApi by handing the module a Retrofit taken from the stored provider and
 * returning what the module's staticPageApi method builds. Each get() resolves the Retrofit
 * provider again and calls the module again; no result is kept.
 */
package ru.brilaro.android.data.staticPage;

import dagger.internal.Preconditions;
import javax.inject.Provider;


import retrofit2.Retrofit;

import ru.brilaro.android.data.staticPage.api.StaticPageApi;

public final class StaticPageDataModule_StaticPageApiFactory implements Provider<StaticPageApi> {
  private final StaticPageDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StaticPageDataModule_StaticPageApiFactory(StaticPageDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static StaticPageDataModule_StaticPageApiFactory create(StaticPageDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new StaticPageDataModule_StaticPageApiFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller that already holds a Retrofit skip the Provider wrapper; a null result from the
   * module becomes a NullPointerException.
   */
  public static StaticPageApi staticPageApi(StaticPageDataModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.staticPageApi(retrofit));
  }

  @Override
  public StaticPageApi get() {
    return staticPageApi(module, retrofitProvider.get());
  }
}
