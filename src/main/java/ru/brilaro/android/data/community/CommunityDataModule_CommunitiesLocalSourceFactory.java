/*
 * Supplies an AsyncMapStore by delegating to the module's communitiesLocalSource method on each
 * request, and rejects a null result.
 */
package ru.brilaro.android.data.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.brilaro.android.common.arch.data.AsyncMapStore;

public final class CommunityDataModule_CommunitiesLocalSourceFactory implements Factory {
  private final CommunityDataModule module;

  public CommunityDataModule_CommunitiesLocalSourceFactory(CommunityDataModule module) {
    this.module = module;
  }

  @Override
  public AsyncMapStore get() {
    return communitiesLocalSource(module);
  }

  public static CommunityDataModule_CommunitiesLocalSourceFactory create(CommunityDataModule module) {
    return new CommunityDataModule_CommunitiesLocalSourceFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static AsyncMapStore communitiesLocalSource(
      CommunityDataModule module) {
    return Preconditions.checkNotNullFromProvides(module.communitiesLocalSource());
  }
}
