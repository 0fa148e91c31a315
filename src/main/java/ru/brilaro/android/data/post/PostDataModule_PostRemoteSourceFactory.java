/*
 * Builds a PostRemoteSource from three inputs, a PostApi, a PostStatusApi and an AuthStorage, each
 * drawn from its own provider when get() runs. They are passed to PostDataModule.postRemoteSource,
 * which decides how they are combined. Here they are only fetched, cast and forwarded, and the
 * result is checked to be non-null.
 */
package ru.brilaro.android.data.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.post.api.PostApi;
import ru.brilaro.android.data.post.api.PostStatusApi;
import ru.brilaro.android.data.post.source.PostRemoteSource;

public final class PostDataModule_PostRemoteSourceFactory implements Factory {
  private final PostDataModule module;

  private final Provider apiProvider;

  private final Provider statusApiProvider;

  private final Provider authStorageProvider;

  public PostDataModule_PostRemoteSourceFactory(PostDataModule module, Provider apiProvider,
      Provider statusApiProvider, Provider authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.statusApiProvider = statusApiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static PostDataModule_PostRemoteSourceFactory create(PostDataModule module,
      Provider apiProvider, Provider statusApiProvider, Provider authStorageProvider) {
    return new PostDataModule_PostRemoteSourceFactory(module, apiProvider, statusApiProvider, authStorageProvider);
  }

  public static PostRemoteSource postRemoteSource(PostDataModule instance, PostApi api,
      PostStatusApi statusApi, AuthStorage authStorage) {
    return Preconditions.checkNotNullFromProvides(instance.postRemoteSource(api, statusApi, authStorage));
  }

  @Override
  public PostRemoteSource get() {
    // The providers are called in argument order, api, then status api, then auth storage, each
    // once per get(). Their raw values are cast to the parameter types, so a mismatched provider
    // fails with ClassCastException at that point.
    return postRemoteSource(module, (PostApi) apiProvider.get(), (PostStatusApi) statusApiProvider.get(),
        (AuthStorage) authStorageProvider.get());
  }
}
