/*
 * Supplies the TagRepository that TagDataModule builds on top of a TagRemoteSource. get() resolves
 * a source from its provider on every call and passes it to the module through the static
 * tagRepository. A null result from the module ends in NullPointerException, and this factory
 * stores nothing between calls.
 */
package ru.brilaro.android.data.tags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.tags.source.TagRemoteSource;

public final class TagDataModule_TagRepositoryFactory implements Factory {
  private final TagDataModule module;

  private final Provider tagRemoteSourceProvider;

  public TagDataModule_TagRepositoryFactory(TagDataModule module,
      Provider tagRemoteSourceProvider) {
    this.module = module;
    this.tagRemoteSourceProvider = tagRemoteSourceProvider;
  }

  public static TagDataModule_TagRepositoryFactory create(TagDataModule module,
      Provider tagRemoteSourceProvider) {
    return new TagDataModule_TagRepositoryFactory(module, tagRemoteSourceProvider);
  }

  public static TagRepository tagRepository(TagDataModule module, TagRemoteSource remoteSource) {
    return Preconditions.checkNotNullFromProvides(module.tagRepository(remoteSource));
  }

  @Override
  public TagRepository get() {
    return tagRepository(module, (TagRemoteSource) tagRemoteSourceProvider.get());
  }
}
