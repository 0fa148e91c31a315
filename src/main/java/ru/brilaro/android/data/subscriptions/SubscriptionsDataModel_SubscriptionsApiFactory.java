/*
 * Supplies a SubscriptionsApi by passing a Retrofit from the stored provider to the
 * SubscriptionsDataModel's subscriptionsApi method. Every get() resolves the Retrofit provider and
 * calls the module anew, since this class keeps no reference to an earlier result.
 */
package ru.brilaro.android.data.subscriptions;

import dagger.internal.Preconditions;
import javax.inject.Provider;


import retrofit2.Retrofit;

import ru.brilaro.android.data.subscriptions.api.SubscriptionsApi;

public final class SubscriptionsDataModel_SubscriptionsApiFactory implements Provider<SubscriptionsApi> {
  private final SubscriptionsDataModel module;

  private final Provider<Retrofit> retrofitProvider;

  public SubscriptionsDataModel_SubscriptionsApiFactory(SubscriptionsDataModel module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SubscriptionsDataModel_SubscriptionsApiFactory create(SubscriptionsDataModel module,
      Provider<Retrofit> retrofitProvider) {
    return new SubscriptionsDataModel_SubscriptionsApiFactory(module, retrofitProvider);
  }

  /**
   * Usable directly when a Retrofit is already available; it throws NullPointerException if the
   * module returns null.
   */
  public static SubscriptionsApi subscriptionsApi(SubscriptionsDataModel module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.subscriptionsApi(retrofit));
  }

  @Override
  public SubscriptionsApi get() {
    return subscriptionsApi(module, retrofitProvider.get());
  }
}
