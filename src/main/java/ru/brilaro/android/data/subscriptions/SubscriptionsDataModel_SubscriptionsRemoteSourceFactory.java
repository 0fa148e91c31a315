/*
 * Builds the subscriptions remote source from a SubscriptionsApi and an AuthStorage, each supplied
 * by its own provider, and hands both to the module's subscriptionsRemoteSource method. get()
 * resolves the providers and delegates to the static method, which holds the null check. Nothing
 * is stored between calls, so each get() yields whatever the module produces at that moment.
 */
package ru.brilaro.android.data.subscriptions;

import dagger.internal.Preconditions;
import javax.inject.Provider;


import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.subscriptions.api.SubscriptionsApi;
import ru.brilaro.android.data.subscriptions.source.SubscriptionsRemoteSource;

public final class SubscriptionsDataModel_SubscriptionsRemoteSourceFactory implements Provider<SubscriptionsRemoteSource> {
  private final SubscriptionsDataModel module;

  private final Provider<SubscriptionsApi> apiProvider;

  /**
   * Resolved on each get(), after the API provider.
   */
  private final Provider<AuthStorage> authStorageProvider;

  public SubscriptionsDataModel_SubscriptionsRemoteSourceFactory(SubscriptionsDataModel module,
      Provider<SubscriptionsApi> apiProvider, Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static SubscriptionsDataModel_SubscriptionsRemoteSourceFactory create(SubscriptionsDataModel module,
      Provider<SubscriptionsApi> apiProvider, Provider<AuthStorage> authStorageProvider) {
    return new SubscriptionsDataModel_SubscriptionsRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  /**
   * Throws NullPointerException when the module gives back null, so no null remote source leaves
   * this method.
   */
  public static SubscriptionsRemoteSource subscriptionsRemoteSource(SubscriptionsDataModel module,
      SubscriptionsApi api, AuthStorage authStorage) {
    return Preconditions.checkNotNull(module.subscriptionsRemoteSource(api, authStorage));
  }

  @Override
  public SubscriptionsRemoteSource get() {
    // Arguments run left to right: the API provider is resolved first, and an exception there
    // stops the auth storage provider from being called.
    return subscriptionsRemoteSource(module, apiProvider.get(), authStorageProvider.get());
  }
}
