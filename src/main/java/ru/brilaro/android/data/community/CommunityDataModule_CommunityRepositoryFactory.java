package ru.brilaro.android.data.community;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.common.arch.data.AsyncMapStore;
import ru.brilaro.android.data.community.source.CommunityRemoteSource;

public final class CommunityDataModule_CommunityRepositoryFactory implements d_2 {
  private final CommunityDataModule module;

  private final a_2 communityRemoteSourceProvider;

  /**
   * The community store and the communities store are both AsyncMapStore, so the casts in get()
   * cannot catch a mix-up. Only the position of each argument keeps them apart.
   */
  private final a_2 communityLocalSourceProvider;

  private final a_2 communitiesLocalSourceProvider;

  public CommunityDataModule_CommunityRepositoryFactory(CommunityDataModule module,
      a_2 communityRemoteSourceProvider,
      a_2 communityLocalSourceProvider,
      a_2 communitiesLocalSourceProvider) {
    this.module = module;
    this.communityRemoteSourceProvider = communityRemoteSourceProvider;
    this.communityLocalSourceProvider = communityLocalSourceProvider;
    this.communitiesLocalSourceProvider = communitiesLocalSourceProvider;
  }

  @Override
  public CommunityRepository get() {
    // Providers are queried left to right on every call: the remote source first, then the
    // single-community store, then the communities store. Nothing is kept between calls.
    return communityRepository(module, (CommunityRemoteSource) communityRemoteSourceProvider.get(), (AsyncMapStore) communityLocalSourceProvider.get(), (AsyncMapStore) communitiesLocalSourceProvider.get());
  }

  public static CommunityDataModule_CommunityRepositoryFactory create(
      CommunityDataModule module, a_2 communityRemoteSourceProvider,
      a_2 communityLocalSourceProvider,
      a_2 communitiesLocalSourceProvider) {
    return new CommunityDataModule_CommunityRepositoryFactory(module, communityRemoteSourceProvider, communityLocalSourceProvider, communitiesLocalSourceProvider);
  }

  /**
   * The second and third parameters have the same type and must stay in this order to match the
   * module method.
   */
  public static CommunityRepository communityRepository(CommunityDataModule module,
      CommunityRemoteSource communityRemoteSource,
      AsyncMapStore communityLocalSource,
      AsyncMapStore communitiesLocalSource) {
    return (CommunityRepository) f_2.d(module.communityRepository(communityRemoteSource, communityLocalSource, communitiesLocalSource));
  }
}
