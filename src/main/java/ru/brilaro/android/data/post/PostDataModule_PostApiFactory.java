package ru.brilaro.android.data.post;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import retrofit2.Retrofit;

import ru.brilaro.android.data.post.api.PostApi;

/**
 * Same shape as the notification API factory, but builds PostApi from the Retrofit in
 * retrofitProvider.
 */
public final class PostDataModule_PostApiFactory implements d_2 {
  private final PostDataModule module;

  private final a_2 retrofitProvider;

  public PostDataModule_PostApiFactory(PostDataModule module, a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PostDataModule_PostApiFactory create(PostDataModule module,
      a_2 retrofitProvider) {
    return new PostDataModule_PostApiFactory(module, retrofitProvider);
  }

  /**
   * Call this directly when a Retrofit is already at hand, skipping the provider.
   */
  public static PostApi postApi(PostDataModule instance, Retrofit retrofit) {
    return (PostApi) f_2.d(instance.postApi(retrofit));
  }

  @Override
  public PostApi get() {
    return postApi(module, (Retrofit) retrofitProvider.get());
  }
}
