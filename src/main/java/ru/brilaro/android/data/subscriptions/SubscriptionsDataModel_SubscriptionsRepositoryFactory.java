/*
 * Supplies the subscriptions repository: get() resolves a SubscriptionsRemoteSource from its
 * provider and passes it to the module's subscriptionsRepository method. Resolving that one
 * provider may in turn resolve the API and auth storage it depends on. The static method
 * null-checks the result, and this class caches nothing.
 */
package ru.brilaro.android.data.subscriptions;

import dagger.internal.Preconditions;
import javax.inject.Provider;


import ru.brilaro.android.data.subscriptions.source.SubscriptionsRemoteSource;

public final class SubscriptionsDataModel_SubscriptionsRepositoryFactory implements Provider<SubscriptionsRepository> {
  private final SubscriptionsDataModel module;

  private final Provider<SubscriptionsRemoteSource> subscriptionsRemoteSourceProvider;

  /**
   * Stores its arguments without checks; a null provider shows up only as an exception from get().
   */
  public SubscriptionsDataModel_SubscriptionsRepositoryFactory(SubscriptionsDataModel module,
      Provider<SubscriptionsRemoteSource> subscriptionsRemoteSourceProvider) {
    this.module = module;
    this.subscriptionsRemoteSourceProvider = subscriptionsRemoteSourceProvider;
  }

  public static SubscriptionsDataModel_SubscriptionsRepositoryFactory create(SubscriptionsDataModel module,
      Provider<SubscriptionsRemoteSource> subscriptionsRemoteSourceProvider) {
    return new SubscriptionsDataModel_SubscriptionsRepositoryFactory(module, subscriptionsRemoteSourceProvider);
  }

  public static SubscriptionsRepository subscriptionsRepository(SubscriptionsDataModel module,
      SubscriptionsRemoteSource subscriptionsRemoteSource) {
    // A null repository from the module causes a NullPointerException here.
    return Preconditions.checkNotNull(module.subscriptionsRepository(subscriptionsRemoteSource));
  }

  @Override
  public SubscriptionsRepository get() {
    return subscriptionsRepository(module, subscriptionsRemoteSourceProvider.get());
  }
}
