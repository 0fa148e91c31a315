package ru.brilaro.android.data.tags;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.tags.source.TagRemoteSource;

/**
 * Chains after the remote source. Each get() resolves a TagRemoteSource from its provider and
 * hands it to TagDataModule.tagRepository.
 */
public final class TagDataModule_TagRepositoryFactory implements d_2 {
  private final TagDataModule module;

  private final a_2 tagRemoteSourceProvider;

  public TagDataModule_TagRepositoryFactory(TagDataModule module,
      a_2 tagRemoteSourceProvider) {
    this.module = module;
    this.tagRemoteSourceProvider = tagRemoteSourceProvider;
  }

  public static TagDataModule_TagRepositoryFactory create(TagDataModule module,
      a_2 tagRemoteSourceProvider) {
    return new TagDataModule_TagRepositoryFactory(module, tagRemoteSourceProvider);
  }

  /**
   * Same construction path as get(), without the provider lookup.
   */
  public static TagRepository tagRepository(TagDataModule module, TagRemoteSource remoteSource) {
    return (TagRepository) f_2.d(module.tagRepository(remoteSource));
  }

  @Override
  public TagRepository get() {
    return tagRepository(module, (TagRemoteSource) tagRemoteSourceProvider.get());
  }
}
