package ru.brilaro.android.data.reaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.reaction.api.ReactionApi;

/**
 * Supplies ReactionApi by handing the Retrofit from retrofitProvider to
 * ReactionDataModule.reactionApi. The result passes through Preconditions.checkNotNullFromProvides, and a new call is made on every
 * get().
 */
public final class ReactionDataModule_ReactionApiFactory implements Factory {
  private final ReactionDataModule module;

  private final Provider retrofitProvider;

  public ReactionDataModule_ReactionApiFactory(ReactionDataModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ReactionDataModule_ReactionApiFactory create(ReactionDataModule module,
      Provider retrofitProvider) {
    return new ReactionDataModule_ReactionApiFactory(module, retrofitProvider);
  }

  public static ReactionApi reactionApi(ReactionDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.reactionApi(retrofit));
  }

  @Override
  public ReactionApi get() {
    return reactionApi(module, (Retrofit) retrofitProvider.get());
  }
}
