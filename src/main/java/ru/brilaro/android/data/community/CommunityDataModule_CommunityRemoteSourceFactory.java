package ru.brilaro.android.data.community;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.community.api.CommunityApi;
import ru.brilaro.android.data.community.source.CommunityRemoteSource;

public final class CommunityDataModule_CommunityRemoteSourceFactory implements d_2 {
  private final CommunityDataModule module;

  /**
   * Both providers have the type a_2, so swapping them still compiles. The mistake would only show
   * up as a ClassCastException inside get().
   */
  private final a_2 apiProvider;

  private final a_2 authStorageProvider;

  public CommunityDataModule_CommunityRemoteSourceFactory(CommunityDataModule module,
      a_2 apiProvider, a_2 authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public CommunityRemoteSource get() {
    // Java evaluates arguments left to right, so the API is resolved before the auth storage on
    // every call.
    return communityRemoteSource(module, (CommunityApi) apiProvider.get(), (AuthStorage) authStorageProvider.get());
  }

  public static CommunityDataModule_CommunityRemoteSourceFactory create(CommunityDataModule module,
      a_2 apiProvider, a_2 authStorageProvider) {
    return new CommunityDataModule_CommunityRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  public static CommunityRemoteSource communityRemoteSource(CommunityDataModule module,
      CommunityApi api, AuthStorage authStorage) {
    return (CommunityRemoteSource) f_2.d(module.communityRemoteSource(api, authStorage));
  }
}
