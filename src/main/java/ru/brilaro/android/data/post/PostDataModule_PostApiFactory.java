/*
 * Supplies PostApi by passing a Retrofit from retrofitProvider to PostDataModule.postApi and
 * checking that the result is non-null. This is done anew on every get().
 */
package ru.brilaro.android.data.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.post.api.PostApi;

public final class PostDataModule_PostApiFactory implements Factory {
  private final PostDataModule module;

  private final Provider retrofitProvider;

  public PostDataModule_PostApiFactory(PostDataModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PostDataModule_PostApiFactory create(PostDataModule module,
      Provider retrofitProvider) {
    return new PostDataModule_PostApiFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the module and a Retrofit. A
   * null from postApi raises NullPointerException.
   */
  public static PostApi postApi(PostDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.postApi(retrofit));
  }

  @Override
  public PostApi get() {
    return postApi(module, (Retrofit) retrofitProvider.get());
  }
}
