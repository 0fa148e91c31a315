/*
 * Produces a MediaRemoteSource from three dependencies: a MediaApi, an AuthStorage and an Android
 * Context. get resolves the three providers in that order, casts each result and passes them to
 * mediaRemoteSource, which calls the module and throws NullPointerException if the module returns
 * null. The constructor and create only keep the providers, so resolution happens at each get.
 */
package ru.brilaro.android.data.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.media.api.MediaApi;
import ru.brilaro.android.data.media.source.MediaRemoteSource;

public final class MediaDataModule_MediaRemoteSourceFactory implements Factory {
  private final MediaDataModule module;

  private final Provider apiProvider;

  private final Provider authStorageProvider;

  /**
   * All three providers are typed Provider, so a swap in the constructor compiles. It only fails as a
   * ClassCastException when get() runs.
   */
  private final Provider contextProvider;

  public MediaDataModule_MediaRemoteSourceFactory(MediaDataModule module,
      Provider apiProvider, Provider authStorageProvider,
      Provider contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRemoteSource get() {
    // Each call resolves all three providers again, so a provider that creates new objects yields
    // a new set of dependencies on every call.
    return mediaRemoteSource(module, (MediaApi) apiProvider.get(), (AuthStorage) authStorageProvider.get(), (Context) contextProvider.get());
  }

  public static MediaDataModule_MediaRemoteSourceFactory create(MediaDataModule module,
      Provider apiProvider, Provider authStorageProvider,
      Provider contextProvider) {
    return new MediaDataModule_MediaRemoteSourceFactory(module, apiProvider, authStorageProvider, contextProvider);
  }

  /**
   * Context comes last both in this signature and in the module call.
   */
  public static MediaRemoteSource mediaRemoteSource(MediaDataModule module, MediaApi api,
      AuthStorage authStorage, Context context) {
    return Preconditions.checkNotNullFromProvides(module.mediaRemoteSource(api, authStorage, context));
  }
}
