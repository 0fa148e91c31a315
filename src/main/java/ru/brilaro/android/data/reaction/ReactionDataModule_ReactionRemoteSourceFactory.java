/*
 * Builds a ReactionRemoteSource by taking a ReactionApi and an AuthStorage from the stored
 * providers and handing them to ReactionDataModule.reactionRemoteSource. The constructor and
 * create only capture their arguments. The work runs in get(), once per call, with no result kept
 * between calls.
 */
package ru.brilaro.android.data.reaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.reaction.api.ReactionApi;
import ru.brilaro.android.data.reaction.source.ReactionRemoteSource;

public final class ReactionDataModule_ReactionRemoteSourceFactory implements Factory {
  private final ReactionDataModule module;

  private final Provider apiProvider;

  private final Provider authStorageProvider;

  public ReactionDataModule_ReactionRemoteSourceFactory(ReactionDataModule module,
      Provider apiProvider, Provider authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static ReactionDataModule_ReactionRemoteSourceFactory create(ReactionDataModule module,
      Provider apiProvider, Provider authStorageProvider) {
    return new ReactionDataModule_ReactionRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  public static ReactionRemoteSource reactionRemoteSource(ReactionDataModule instance,
      ReactionApi api, AuthStorage authStorage) {
    // The module's return value passes through checkNotNullFromProvides, which throws
    // NullPointerException on null and otherwise returns it as is.
    return Preconditions.checkNotNullFromProvides(instance.reactionRemoteSource(api, authStorage));
  }

  @Override
  public ReactionRemoteSource get() {
    return reactionRemoteSource(module, (ReactionApi) apiProvider.get(),
        (AuthStorage) authStorageProvider.get());
  }
}
