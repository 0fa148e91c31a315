package ru.brilaro.android.data.media;

import K5.d_2;
import K5.f_2;

import android.content.Context;

import d6.a_2;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.media.api.MediaApi;
import ru.brilaro.android.data.media.source.MediaRemoteSource;

public final class MediaDataModule_MediaRemoteSourceFactory implements d_2 {
  private final MediaDataModule module;

  private final a_2 apiProvider;

  private final a_2 authStorageProvider;

  /**
   * All three providers are typed a_2, so a swap in the constructor compiles. It only fails as a
   * ClassCastException when get() runs.
   */
  private final a_2 contextProvider;

  public MediaDataModule_MediaRemoteSourceFactory(MediaDataModule module,
      a_2 apiProvider, a_2 authStorageProvider,
      a_2 contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRemoteSource get() {
    // Resolution order on each call is fixed by Java's left-to-right argument evaluation: API,
    // then auth storage, then Context.
    return mediaRemoteSource(module, (MediaApi) apiProvider.get(), (AuthStorage) authStorageProvider.get(), (Context) contextProvider.get());
  }

  public static MediaDataModule_MediaRemoteSourceFactory create(MediaDataModule module,
      a_2 apiProvider, a_2 authStorageProvider,
      a_2 contextProvider) {
    return new MediaDataModule_MediaRemoteSourceFactory(module, apiProvider, authStorageProvider, contextProvider);
  }

  public static MediaRemoteSource mediaRemoteSource(MediaDataModule module, MediaApi api,
      AuthStorage authStorage, Context context) {
    return (MediaRemoteSource) f_2.d(module.mediaRemoteSource(api, authStorage, context));
  }
}
