/*
 * Supplies a TagsApi that TagDataModule builds from a Retrofit instance. Each get() asks the
 * provider for a Retrofit and hands it, with the module, to the static tagApi. That method throws
 * NullPointerException if the module returns null. This factory keeps no result, so every get()
 * call yields whatever the module returns that time.
 */
package ru.brilaro.android.data.tags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.tags.api.TagsApi;

public final class TagDataModule_TagApiFactory implements Factory {
  private final TagDataModule module;

  private final Provider retrofitProvider;

  public TagDataModule_TagApiFactory(TagDataModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static TagDataModule_TagApiFactory create(TagDataModule module,
      Provider retrofitProvider) {
    return new TagDataModule_TagApiFactory(module, retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this without a provider. The module's result
   * passes through Preconditions.checkNotNullFromProvides.
   */
  public static TagsApi tagApi(TagDataModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.tagApi(retrofit));
  }

  @Override
  public TagsApi get() {
    return tagApi(module, (Retrofit) retrofitProvider.get());
  }
}
