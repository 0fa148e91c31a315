/*
 * Builds a CommunityApi from a Retrofit instance. get pulls Retrofit from the injected provider,
 * casts it and passes it with the module to the static communityApi, which calls the module and
 * rejects a null result.
 */
package ru.brilaro.android.data.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.community.api.CommunityApi;

public final class CommunityDataModule_CommunityApiFactory implements Factory {
  private final CommunityDataModule module;

  private final Provider retrofitProvider;

  public CommunityDataModule_CommunityApiFactory(CommunityDataModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunityApi get() {
    return communityApi(module, (Retrofit) retrofitProvider.get());
  }

  public static CommunityDataModule_CommunityApiFactory create(CommunityDataModule module,
      Provider retrofitProvider) {
    return new CommunityDataModule_CommunityApiFactory(module, retrofitProvider);
  }

  public static CommunityApi communityApi(CommunityDataModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.communityApi(retrofit));
  }
}
