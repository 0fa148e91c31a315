/*
 * Supplies a MediaRepository that the module makes from a MediaRemoteSource and an Android
 * Context. get resolves both providers, casts them and calls mediaRepository, which forwards to
 * the module and throws NullPointerException on a null result. Only the providers are kept at
 * construction, so nothing is fetched until get.
 */
package ru.brilaro.android.data.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import ru.brilaro.android.data.media.source.MediaRemoteSource;

public final class MediaDataModule_MediaRepositoryFactory implements Factory {
  private final MediaDataModule module;

  private final Provider mediaRemoteSourceProvider;

  /**
   * Both providers are raw Provider, so swapping them in the constructor compiles and fails only
   * as a ClassCastException in get.
   */
  private final Provider contextProvider;

  public MediaDataModule_MediaRepositoryFactory(MediaDataModule module,
      Provider mediaRemoteSourceProvider, Provider contextProvider) {
    this.module = module;
    this.mediaRemoteSourceProvider = mediaRemoteSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRepository get() {
    return mediaRepository(module, (MediaRemoteSource) mediaRemoteSourceProvider.get(), (Context) contextProvider.get());
  }

  public static MediaDataModule_MediaRepositoryFactory create(MediaDataModule module,
      Provider mediaRemoteSourceProvider, Provider contextProvider) {
    return new MediaDataModule_MediaRepositoryFactory(module, mediaRemoteSourceProvider, contextProvider);
  }

  public static MediaRepository mediaRepository(MediaDataModule module,
      MediaRemoteSource mediaRemoteSource, Context context) {
    return Preconditions.checkNotNullFromProvides(module.mediaRepository(mediaRemoteSource, context));
  }
}
