package ru.brilaro.android.data.post;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import retrofit2.Retrofit;

import ru.brilaro.android.data.post.api.PostStatusApi;

/**
 * Builds PostStatusApi from statusRetrofitProvider. That provider is separate from the one
 * PostApiFactory uses, so this API's Retrofit may be configured apart from it.
 */
public final class PostDataModule_PostStatusApiFactory implements d_2 {
  private final PostDataModule module;

  private final a_2 statusRetrofitProvider;

  public PostDataModule_PostStatusApiFactory(PostDataModule module,
      a_2 statusRetrofitProvider) {
    this.module = module;
    this.statusRetrofitProvider = statusRetrofitProvider;
  }

  public static PostDataModule_PostStatusApiFactory create(PostDataModule module,
      a_2 statusRetrofitProvider) {
    return new PostDataModule_PostStatusApiFactory(module, statusRetrofitProvider);
  }

  public static PostStatusApi postStatusApi(PostDataModule instance, Retrofit statusRetrofit) {
    return (PostStatusApi) f_2.d(instance.postStatusApi(statusRetrofit));
  }

  @Override
  public PostStatusApi get() {
    return postStatusApi(module, (Retrofit) statusRetrofitProvider.get());
  }
}
