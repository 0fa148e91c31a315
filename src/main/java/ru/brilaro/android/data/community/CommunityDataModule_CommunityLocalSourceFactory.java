/*
 * Supplies an AsyncMapStore from the module's communityLocalSource method and checks that the
 * result is not null.
 */
package ru.brilaro.android.data.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.brilaro.android.common.arch.data.AsyncMapStore;

public final class CommunityDataModule_CommunityLocalSourceFactory implements Factory {
  private final CommunityDataModule module;

  public CommunityDataModule_CommunityLocalSourceFactory(CommunityDataModule module) {
    this.module = module;
  }

  @Override
  public AsyncMapStore get() {
    return communityLocalSource(module);
  }

  public static CommunityDataModule_CommunityLocalSourceFactory create(CommunityDataModule module) {
    return new CommunityDataModule_CommunityLocalSourceFactory(module);
  }

  /**
   * Usable without a factory instance; a null from the module becomes a NullPointerException.
   */
  public static AsyncMapStore communityLocalSource(
      CommunityDataModule module) {
    return Preconditions.checkNotNullFromProvides(module.communityLocalSource());
  }
}
