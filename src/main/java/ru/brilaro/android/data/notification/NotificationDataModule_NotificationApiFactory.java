/*
 * Builds a NotificationApi on request. It pulls a Retrofit from the stored provider and hands it
 * to NotificationDataModule.notificationApi. Nothing is cached here, so each get() asks the
 * provider again and calls the module again.
 */
package ru.brilaro.android.data.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.notification.api.NotificationApi;

public final class NotificationDataModule_NotificationApiFactory implements Factory {
  private final NotificationDataModule module;

  /**
   * This is a raw Provider, and get() casts what it yields to Retrofit. A provider of another type
   * fails at that cast with ClassCastException.
   */
  private final Provider retrofitProvider;

  public NotificationDataModule_NotificationApiFactory(NotificationDataModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NotificationDataModule_NotificationApiFactory create(NotificationDataModule module,
      Provider retrofitProvider) {
    return new NotificationDataModule_NotificationApiFactory(module, retrofitProvider);
  }

  /**
   * The static form lets a caller pass in its own Retrofit. The module's result goes through Preconditions.checkNotNullFromProvides.
   */
  public static NotificationApi notificationApi(NotificationDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.notificationApi(retrofit));
  }

  @Override
  public NotificationApi get() {
    return notificationApi(module, (Retrofit) retrofitProvider.get());
  }
}
