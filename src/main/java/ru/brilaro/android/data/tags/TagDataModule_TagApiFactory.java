package ru.brilaro.android.data.tags;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import retrofit2.Retrofit;

import ru.brilaro.android.data.tags.api.TagsApi;

/**
 * Each get() resolves a Retrofit and asks TagDataModule for a new TagsApi. No instance is kept in
 * this class.
 */
public final class TagDataModule_TagApiFactory implements d_2 {
  private final TagDataModule module;

  private final a_2 retrofitProvider;

  public TagDataModule_TagApiFactory(TagDataModule module, a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static TagDataModule_TagApiFactory create(TagDataModule module,
      a_2 retrofitProvider) {
    return new TagDataModule_TagApiFactory(module, retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this without a provider. The module's result
   * passes through f_2.d before the cast.
   */
  public static TagsApi tagApi(TagDataModule module, Retrofit retrofit) {
    return (TagsApi) f_2.d(module.tagApi(retrofit));
  }

  @Override
  public TagsApi get() {
    return tagApi(module, (Retrofit) retrofitProvider.get());
  }
}
