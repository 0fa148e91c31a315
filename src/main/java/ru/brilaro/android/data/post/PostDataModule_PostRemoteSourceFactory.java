package ru.brilaro.android.data.post;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.post.api.PostApi;
import ru.brilaro.android.data.post.api.PostStatusApi;
import ru.brilaro.android.data.post.source.PostRemoteSource;

/**
 * Needs three providers: PostApi, PostStatusApi and AuthStorage. The two APIs may rest on
 * different Retrofit instances, since PostStatusApi is built from a separate status Retrofit.
 */
public final class PostDataModule_PostRemoteSourceFactory implements d_2 {
  private final PostDataModule module;

  private final a_2 apiProvider;

  private final a_2 statusApiProvider;

  private final a_2 authStorageProvider;

  public PostDataModule_PostRemoteSourceFactory(PostDataModule module, a_2 apiProvider,
      a_2 statusApiProvider, a_2 authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.statusApiProvider = statusApiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static PostDataModule_PostRemoteSourceFactory create(PostDataModule module,
      a_2 apiProvider, a_2 statusApiProvider, a_2 authStorageProvider) {
    return new PostDataModule_PostRemoteSourceFactory(module, apiProvider, statusApiProvider, authStorageProvider);
  }

  public static PostRemoteSource postRemoteSource(PostDataModule instance, PostApi api,
      PostStatusApi statusApi, AuthStorage authStorage) {
    return (PostRemoteSource) f_2.d(instance.postRemoteSource(api, statusApi, authStorage));
  }

  @Override
  public PostRemoteSource get() {
    // Providers are resolved left to right on every call: API, then status API, then AuthStorage.
    // None of them is kept between calls.
    return postRemoteSource(module, (PostApi) apiProvider.get(), (PostStatusApi) statusApiProvider.get(),
        (AuthStorage) authStorageProvider.get());
  }
}
