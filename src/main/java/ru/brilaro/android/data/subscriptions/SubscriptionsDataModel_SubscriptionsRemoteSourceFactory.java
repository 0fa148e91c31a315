package ru.brilaro.android.data.subscriptions;

import di.Preconditions;
import di.Provider;

import inject.Supplier;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.subscriptions.api.SubscriptionsApi;
import ru.brilaro.android.data.subscriptions.source.SubscriptionsRemoteSource;

/**
 * Joins SubscriptionsApi and AuthStorage into a SubscriptionsRemoteSource. Both are taken from
 * suppliers at get() time, and nothing built is kept.
 */
public final class SubscriptionsDataModel_SubscriptionsRemoteSourceFactory implements Provider<SubscriptionsRemoteSource> {
  private final SubscriptionsDataModel module;

  private final Supplier<SubscriptionsApi> apiProvider;

  private final Supplier<AuthStorage> authStorageProvider;

  public SubscriptionsDataModel_SubscriptionsRemoteSourceFactory(SubscriptionsDataModel module,
      Supplier<SubscriptionsApi> apiProvider, Supplier<AuthStorage> authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static SubscriptionsDataModel_SubscriptionsRemoteSourceFactory create(SubscriptionsDataModel module,
      Supplier<SubscriptionsApi> apiProvider, Supplier<AuthStorage> authStorageProvider) {
    return new SubscriptionsDataModel_SubscriptionsRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  /**
   * The argument order (api, then authStorage) must match module.subscriptionsRemoteSource. The
   * result goes through Preconditions.checkNotNull.
   */
  public static SubscriptionsRemoteSource subscriptionsRemoteSource(SubscriptionsDataModel module,
      SubscriptionsApi api, AuthStorage authStorage) {
    return Preconditions.checkNotNull(module.subscriptionsRemoteSource(api, authStorage));
  }

  @Override
  public SubscriptionsRemoteSource get() {
    // The api supplier is read first. If it throws, the auth storage supplier is never reached.
    return subscriptionsRemoteSource(module, apiProvider.get(), authStorageProvider.get());
  }
}
