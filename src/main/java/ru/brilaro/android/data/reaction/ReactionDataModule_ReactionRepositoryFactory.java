package ru.brilaro.android.data.reaction;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.reaction.source.ReactionRemoteSource;

/**
 * Wraps a ReactionRemoteSource in a ReactionRepository via the module. Unlike posts, reactions
 * have no local source.
 */
public final class ReactionDataModule_ReactionRepositoryFactory implements d_2 {
  private final ReactionDataModule module;

  private final a_2 reactionRemoteSourceProvider;

  public ReactionDataModule_ReactionRepositoryFactory(ReactionDataModule module,
      a_2 reactionRemoteSourceProvider) {
    this.module = module;
    this.reactionRemoteSourceProvider = reactionRemoteSourceProvider;
  }

  public static ReactionDataModule_ReactionRepositoryFactory create(ReactionDataModule module,
      a_2 reactionRemoteSourceProvider) {
    return new ReactionDataModule_ReactionRepositoryFactory(module, reactionRemoteSourceProvider);
  }

  public static ReactionRepository reactionRepository(ReactionDataModule instance,
      ReactionRemoteSource remoteSource) {
    // Static entry point for callers that already hold a remote source and want the same f_2.d
    // step applied.
    return (ReactionRepository) f_2.d(instance.reactionRepository(remoteSource));
  }

  @Override
  public ReactionRepository get() {
    return reactionRepository(module, (ReactionRemoteSource) reactionRemoteSourceProvider.get());
  }
}
