/*
 * Supplies a ReactionRepository by taking a ReactionRemoteSource from the stored provider and
 * passing it to ReactionDataModule.reactionRepository. The module's non-null result is returned.
 */
package ru.brilaro.android.data.reaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.reaction.source.ReactionRemoteSource;

public final class ReactionDataModule_ReactionRepositoryFactory implements Factory {
  private final ReactionDataModule module;

  /**
   * Held as a raw Provider; get() casts its value to ReactionRemoteSource. A mismatched binding
   * therefore surfaces there as ClassCastException.
   */
  private final Provider reactionRemoteSourceProvider;

  public ReactionDataModule_ReactionRepositoryFactory(ReactionDataModule module,
      Provider reactionRemoteSourceProvider) {
    this.module = module;
    this.reactionRemoteSourceProvider = reactionRemoteSourceProvider;
  }

  public static ReactionDataModule_ReactionRepositoryFactory create(ReactionDataModule module,
      Provider reactionRemoteSourceProvider) {
    return new ReactionDataModule_ReactionRepositoryFactory(module, reactionRemoteSourceProvider);
  }

  public static ReactionRepository reactionRepository(ReactionDataModule instance,
      ReactionRemoteSource remoteSource) {
    // Static entry point for callers that already hold a remote source and want the same Preconditions.checkNotNullFromProvides
    // step applied.
    return Preconditions.checkNotNullFromProvides(instance.reactionRepository(remoteSource));
  }

  @Override
  public ReactionRepository get() {
    // Queries the provider and calls the module again on each invocation; this factory stores no
    // result.
    return reactionRepository(module, (ReactionRemoteSource) reactionRemoteSourceProvider.get());
  }
}
