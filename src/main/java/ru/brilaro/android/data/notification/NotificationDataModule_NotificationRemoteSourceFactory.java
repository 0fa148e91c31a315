package ru.brilaro.android.data.notification;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.notification.api.NotificationApi;
import ru.brilaro.android.data.notification.source.NotificationRemoteSource;

/**
 * Builds a NotificationRemoteSource from an API and an AuthStorage. Both are fetched from their
 * providers on every get() call, so nothing is cached here.
 */
public final class NotificationDataModule_NotificationRemoteSourceFactory implements d_2 {
  private final NotificationDataModule module;

  private final a_2 apiProvider;

  private final a_2 authStorageProvider;

  public NotificationDataModule_NotificationRemoteSourceFactory(NotificationDataModule module,
      a_2 apiProvider, a_2 authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static NotificationDataModule_NotificationRemoteSourceFactory create(
      NotificationDataModule module, a_2 apiProvider, a_2 authStorageProvider) {
    return new NotificationDataModule_NotificationRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  public static NotificationRemoteSource notificationRemoteSource(NotificationDataModule instance,
      NotificationApi api, AuthStorage authStorage) {
    return (NotificationRemoteSource) f_2.d(instance.notificationRemoteSource(api, authStorage));
  }

  @Override
  public NotificationRemoteSource get() {
    // Java evaluates the arguments left to right, so the API provider runs before the AuthStorage
    // one. A provider yielding the wrong type fails here with ClassCastException.
    return notificationRemoteSource(module, (NotificationApi) apiProvider.get(),
        (AuthStorage) authStorageProvider.get());
  }
}
