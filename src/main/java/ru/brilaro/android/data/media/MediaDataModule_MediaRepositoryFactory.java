package ru.brilaro.android.data.media;

import K5.d_2;
import K5.f_2;

import android.content.Context;

import d6.a_2;

import ru.brilaro.android.data.media.source.MediaRemoteSource;

public final class MediaDataModule_MediaRepositoryFactory implements d_2 {
  private final MediaDataModule module;

  private final a_2 mediaRemoteSourceProvider;

  /**
   * Context is fetched from its provider again on each get(), never stored here.
   */
  private final a_2 contextProvider;

  public MediaDataModule_MediaRepositoryFactory(MediaDataModule module,
      a_2 mediaRemoteSourceProvider, a_2 contextProvider) {
    this.module = module;
    this.mediaRemoteSourceProvider = mediaRemoteSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRepository get() {
    // The remote source provider is queried before the Context provider. Both are queried again on
    // every call.
    return mediaRepository(module, (MediaRemoteSource) mediaRemoteSourceProvider.get(), (Context) contextProvider.get());
  }

  public static MediaDataModule_MediaRepositoryFactory create(MediaDataModule module,
      a_2 mediaRemoteSourceProvider, a_2 contextProvider) {
    return new MediaDataModule_MediaRepositoryFactory(module, mediaRemoteSourceProvider, contextProvider);
  }

  public static MediaRepository mediaRepository(MediaDataModule module,
      MediaRemoteSource mediaRemoteSource, Context context) {
    return (MediaRepository) f_2.d(module.mediaRepository(mediaRemoteSource, context));
  }
}
