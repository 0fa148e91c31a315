/*
 * Supplies a TagRemoteSource that TagDataModule builds from a TagsApi and an AuthStorage. Each
 * get() resolves the API provider first and the auth storage provider second. It then passes both,
 * with the module, to the static tagRemoteSource, which rejects a null module result with
 * NullPointerException.
 */
package ru.brilaro.android.data.tags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.tags.api.TagsApi;
import ru.brilaro.android.data.tags.source.TagRemoteSource;

public final class TagDataModule_TagRemoteSourceFactory implements Factory {
  private final TagDataModule module;

  private final Provider apiProvider;

  private final Provider authStorageProvider;

  public TagDataModule_TagRemoteSourceFactory(TagDataModule module,
      Provider apiProvider, Provider authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static TagDataModule_TagRemoteSourceFactory create(TagDataModule module,
      Provider apiProvider, Provider authStorageProvider) {
    return new TagDataModule_TagRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  /**
   * Takes resolved values, so callers holding them can skip the providers. The module's result
   * passes through Preconditions.checkNotNullFromProvides.
   */
  public static TagRemoteSource tagRemoteSource(TagDataModule module, TagsApi api,
      AuthStorage authStorage) {
    return Preconditions.checkNotNullFromProvides(module.tagRemoteSource(api, authStorage));
  }

  @Override
  public TagRemoteSource get() {
    // The providers are raw types, so these casts are what tie each one to its parameter; a
    // provider wired to the wrong type throws ClassCastException here at call time.
    return tagRemoteSource(module, (TagsApi) apiProvider.get(), (AuthStorage) authStorageProvider.get());
  }
}
