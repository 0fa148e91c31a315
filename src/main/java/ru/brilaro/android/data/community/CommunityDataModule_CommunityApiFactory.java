package ru.brilaro.android.data.community;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import retrofit2.Retrofit;

import ru.brilaro.android.data.community.api.CommunityApi;

/**
 * Holds no instance of its own. Every get() resolves Retrofit from the provider again and asks the
 * module again, so any reuse must come from them.
 */
public final class CommunityDataModule_CommunityApiFactory implements d_2 {
  private final CommunityDataModule module;

  private final a_2 retrofitProvider;

  public CommunityDataModule_CommunityApiFactory(CommunityDataModule module,
      a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunityApi get() {
    return communityApi(module, (Retrofit) retrofitProvider.get());
  }

  public static CommunityDataModule_CommunityApiFactory create(CommunityDataModule module,
      a_2 retrofitProvider) {
    return new CommunityDataModule_CommunityApiFactory(module, retrofitProvider);
  }

  /**
   * Static entry point for callers that already hold a Retrofit instance and skip the provider.
   */
  public static CommunityApi communityApi(CommunityDataModule module, Retrofit retrofit) {
    return (CommunityApi) f_2.d(module.communityApi(retrofit));
  }
}
