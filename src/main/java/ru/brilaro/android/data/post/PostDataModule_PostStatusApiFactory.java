/*
 * Supplies PostStatusApi by passing a Retrofit from statusRetrofitProvider to
 * PostDataModule.postStatusApi. The lookup and the module call are repeated on every get().
 */
package ru.brilaro.android.data.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.post.api.PostStatusApi;

public final class PostDataModule_PostStatusApiFactory implements Factory {
  private final PostDataModule module;

  /**
   * This is a raw Provider, and get() casts its value to Retrofit. The parameter name
   * statusRetrofit on the static method marks it as the Retrofit the module uses for the status
   * API.
   */
  private final Provider statusRetrofitProvider;

  public PostDataModule_PostStatusApiFactory(PostDataModule module,
      Provider statusRetrofitProvider) {
    this.module = module;
    this.statusRetrofitProvider = statusRetrofitProvider;
  }

  public static PostDataModule_PostStatusApiFactory create(PostDataModule module,
      Provider statusRetrofitProvider) {
    return new PostDataModule_PostStatusApiFactory(module, statusRetrofitProvider);
  }

  public static PostStatusApi postStatusApi(PostDataModule instance, Retrofit statusRetrofit) {
    return Preconditions.checkNotNullFromProvides(instance.postStatusApi(statusRetrofit));
  }

  @Override
  public PostStatusApi get() {
    return postStatusApi(module, (Retrofit) statusRetrofitProvider.get());
  }
}
