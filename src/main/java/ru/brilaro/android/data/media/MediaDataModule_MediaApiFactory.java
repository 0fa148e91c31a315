/*
 * Yields a MediaApi by resolving Retrofit from its provider on each get, casting it and handing it
 * to the module through mediaApi, which rejects a null result with NullPointerException.
 */
package ru.brilaro.android.data.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.media.api.MediaApi;

public final class MediaDataModule_MediaApiFactory implements Factory {
  private final MediaDataModule module;

  private final Provider retrofitProvider;

  public MediaDataModule_MediaApiFactory(MediaDataModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    return mediaApi(module, (Retrofit) retrofitProvider.get());
  }

  public static MediaDataModule_MediaApiFactory create(MediaDataModule module,
      Provider retrofitProvider) {
    return new MediaDataModule_MediaApiFactory(module, retrofitProvider);
  }

  public static MediaApi mediaApi(MediaDataModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.mediaApi(retrofit));
  }
}
