/*
 * Produces a CommunityRemoteSource from a CommunityApi and an AuthStorage. get resolves both
 * providers, casts their results and hands them to communityRemoteSource, which forwards them to
 * the module and fails with NullPointerException if the module returns null. create and the
 * constructor only store the providers, and nothing is resolved until get runs.
 */
package ru.brilaro.android.data.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.community.api.CommunityApi;
import ru.brilaro.android.data.community.source.CommunityRemoteSource;

public final class CommunityDataModule_CommunityRemoteSourceFactory implements Factory {
  private final CommunityDataModule module;

  /**
   * Both providers have the type Provider, so swapping them still compiles. The mistake would only show
   * up as a ClassCastException inside get().
   */
  private final Provider apiProvider;

  private final Provider authStorageProvider;

  public CommunityDataModule_CommunityRemoteSourceFactory(CommunityDataModule module,
      Provider apiProvider, Provider authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public CommunityRemoteSource get() {
    // Arguments go in the order api then auth storage, matching the module method's parameters,
    // and the api provider is resolved first.
    return communityRemoteSource(module, (CommunityApi) apiProvider.get(), (AuthStorage) authStorageProvider.get());
  }

  public static CommunityDataModule_CommunityRemoteSourceFactory create(CommunityDataModule module,
      Provider apiProvider, Provider authStorageProvider) {
    return new CommunityDataModule_CommunityRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  /**
   * Works without providers, taking both dependencies directly.
   */
  public static CommunityRemoteSource communityRemoteSource(CommunityDataModule module,
      CommunityApi api, AuthStorage authStorage) {
    return Preconditions.checkNotNullFromProvides(module.communityRemoteSource(api, authStorage));
  }
}
