package ru.brilaro.android.data.media;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import retrofit2.Retrofit;

import ru.brilaro.android.data.media.api.MediaApi;

/**
 * Every get() resolves Retrofit again and calls the module again. Nothing is held between calls.
 */
public final class MediaDataModule_MediaApiFactory implements d_2 {
  private final MediaDataModule module;

  private final a_2 retrofitProvider;

  public MediaDataModule_MediaApiFactory(MediaDataModule module,
      a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    return mediaApi(module, (Retrofit) retrofitProvider.get());
  }

  public static MediaDataModule_MediaApiFactory create(MediaDataModule module,
      a_2 retrofitProvider) {
    return new MediaDataModule_MediaApiFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that takes an already-built Retrofit.
   */
  public static MediaApi mediaApi(MediaDataModule module, Retrofit retrofit) {
    return (MediaApi) f_2.d(module.mediaApi(retrofit));
  }
}
