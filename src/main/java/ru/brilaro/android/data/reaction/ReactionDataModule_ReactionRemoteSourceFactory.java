package ru.brilaro.android.data.reaction;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.reaction.api.ReactionApi;
import ru.brilaro.android.data.reaction.source.ReactionRemoteSource;

/**
 * Builds a ReactionRemoteSource from a ReactionApi and the AuthStorage, with the same shape as the
 * notification remote source.
 */
public final class ReactionDataModule_ReactionRemoteSourceFactory implements d_2 {
  private final ReactionDataModule module;

  private final a_2 apiProvider;

  private final a_2 authStorageProvider;

  public ReactionDataModule_ReactionRemoteSourceFactory(ReactionDataModule module,
      a_2 apiProvider, a_2 authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static ReactionDataModule_ReactionRemoteSourceFactory create(ReactionDataModule module,
      a_2 apiProvider, a_2 authStorageProvider) {
    return new ReactionDataModule_ReactionRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  public static ReactionRemoteSource reactionRemoteSource(ReactionDataModule instance,
      ReactionApi api, AuthStorage authStorage) {
    return (ReactionRemoteSource) f_2.d(instance.reactionRemoteSource(api, authStorage));
  }

  @Override
  public ReactionRemoteSource get() {
    // The API provider is resolved before the AuthStorage provider. A mismatched binding shows up
    // as ClassCastException at these casts.
    return reactionRemoteSource(module, (ReactionApi) apiProvider.get(),
        (AuthStorage) authStorageProvider.get());
  }
}
