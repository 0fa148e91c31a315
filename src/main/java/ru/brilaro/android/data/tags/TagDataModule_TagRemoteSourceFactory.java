package ru.brilaro.android.data.tags;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.tags.api.TagsApi;
import ru.brilaro.android.data.tags.source.TagRemoteSource;

/**
 * Builds a TagRemoteSource from a TagsApi and an AuthStorage. Each is resolved from its own
 * provider on every get() call, and nothing is cached here.
 */
public final class TagDataModule_TagRemoteSourceFactory implements d_2 {
  private final TagDataModule module;

  private final a_2 apiProvider;

  private final a_2 authStorageProvider;

  public TagDataModule_TagRemoteSourceFactory(TagDataModule module,
      a_2 apiProvider, a_2 authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static TagDataModule_TagRemoteSourceFactory create(TagDataModule module,
      a_2 apiProvider, a_2 authStorageProvider) {
    return new TagDataModule_TagRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  /**
   * Takes resolved values, so callers holding them can skip the providers. The module's result
   * passes through f_2.d before the cast.
   */
  public static TagRemoteSource tagRemoteSource(TagDataModule module, TagsApi api,
      AuthStorage authStorage) {
    return (TagRemoteSource) f_2.d(module.tagRemoteSource(api, authStorage));
  }

  @Override
  public TagRemoteSource get() {
    return tagRemoteSource(module, (TagsApi) apiProvider.get(), (AuthStorage) authStorageProvider.get());
  }
}
