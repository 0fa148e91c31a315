package ru.brilaro.android.data.reaction;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import retrofit2.Retrofit;

import ru.brilaro.android.data.reaction.api.ReactionApi;

/**
 * Supplies ReactionApi by handing the Retrofit from retrofitProvider to
 * ReactionDataModule.reactionApi. The result passes through f_2.d, and a new call is made on every
 * get().
 */
public final class ReactionDataModule_ReactionApiFactory implements d_2 {
  private final ReactionDataModule module;

  private final a_2 retrofitProvider;

  public ReactionDataModule_ReactionApiFactory(ReactionDataModule module,
      a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ReactionDataModule_ReactionApiFactory create(ReactionDataModule module,
      a_2 retrofitProvider) {
    return new ReactionDataModule_ReactionApiFactory(module, retrofitProvider);
  }

  public static ReactionApi reactionApi(ReactionDataModule instance, Retrofit retrofit) {
    return (ReactionApi) f_2.d(instance.reactionApi(retrofit));
  }

  @Override
  public ReactionApi get() {
    return reactionApi(module, (Retrofit) retrofitProvider.get());
  }
}
