/*
 * Supplies AuthApi by passing the Retrofit instance from its provider to AuthDataModule.authApi. A
 * null result is rejected with an exception.
 */
package ru.brilaro.android.data.auth;

import javax.inject.Provider;
import dagger.internal.Preconditions;


import retrofit2.Retrofit;

import ru.brilaro.android.data.auth.api.AuthApi;

public final class AuthDataModule_AuthApiFactory implements Provider<AuthApi> {
  private final AuthDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthDataModule_AuthApiFactory(AuthDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // Retrofit is fetched and the module is called on every call, with no caching here.
    return authApi(module, retrofitProvider.get());
  }

  public static AuthApi authApi(AuthDataModule instance, Retrofit retrofit) {
    // NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(instance.authApi(retrofit));
  }

  public static AuthDataModule_AuthApiFactory create(AuthDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthDataModule_AuthApiFactory(module, retrofitProvider);
  }
}
