/*
 * Assembles a CommunityRepository from one remote source and two AsyncMapStore local stores. get
 * resolves the three providers in declaration order, casts each result and passes them to
 * communityRepository, which calls the module and rejects a null result. The constructor and
 * create only hold the providers, so the dependencies are fetched lazily and again on every get.
 */
package ru.brilaro.android.data.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.common.arch.data.AsyncMapStore;
import ru.brilaro.android.data.community.source.CommunityRemoteSource;

public final class CommunityDataModule_CommunityRepositoryFactory implements Factory {
  private final CommunityDataModule module;

  private final Provider communityRemoteSourceProvider;

  /**
   * This provider and communitiesLocalSourceProvider both yield AsyncMapStore, so the casts in get
   * cannot tell them apart. A swap would compile and run, with the two stores exchanged inside the
   * repository.
   */
  private final Provider communityLocalSourceProvider;

  private final Provider communitiesLocalSourceProvider;

  public CommunityDataModule_CommunityRepositoryFactory(CommunityDataModule module,
      Provider communityRemoteSourceProvider,
      Provider communityLocalSourceProvider,
      Provider communitiesLocalSourceProvider) {
    this.module = module;
    this.communityRemoteSourceProvider = communityRemoteSourceProvider;
    this.communityLocalSourceProvider = communityLocalSourceProvider;
    this.communitiesLocalSourceProvider = communitiesLocalSourceProvider;
  }

  @Override
  public CommunityRepository get() {
    return communityRepository(module, (CommunityRemoteSource) communityRemoteSourceProvider.get(), (AsyncMapStore) communityLocalSourceProvider.get(), (AsyncMapStore) communitiesLocalSourceProvider.get());
  }

  public static CommunityDataModule_CommunityRepositoryFactory create(
      CommunityDataModule module, Provider communityRemoteSourceProvider,
      Provider communityLocalSourceProvider,
      Provider communitiesLocalSourceProvider) {
    return new CommunityDataModule_CommunityRepositoryFactory(module, communityRemoteSourceProvider, communityLocalSourceProvider, communitiesLocalSourceProvider);
  }

  /**
   * Parameter order is remote source, then the communityLocalSource store, then the
   * communitiesLocalSource store, exactly as the module method takes them.
   */
  public static CommunityRepository communityRepository(CommunityDataModule module,
      CommunityRemoteSource communityRemoteSource,
      AsyncMapStore communityLocalSource,
      AsyncMapStore communitiesLocalSource) {
    return Preconditions.checkNotNullFromProvides(module.communityRepository(communityRemoteSource, communityLocalSource, communitiesLocalSource));
  }
}
