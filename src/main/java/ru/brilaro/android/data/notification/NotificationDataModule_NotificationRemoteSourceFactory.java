/*
 * Builds a NotificationRemoteSource by fetching a NotificationApi and an AuthStorage from two
 * providers and passing both to NotificationDataModule.notificationRemoteSource. The constructor
 * and static create only store the module and the providers; the work happens in get(). Each call
 * repeats the fetch and the module call, so any sharing of instances depends on the providers
 * passed in.
 */
package ru.brilaro.android.data.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.notification.api.NotificationApi;
import ru.brilaro.android.data.notification.source.NotificationRemoteSource;

public final class NotificationDataModule_NotificationRemoteSourceFactory implements Factory {
  private final NotificationDataModule module;

  private final Provider apiProvider;

  private final Provider authStorageProvider;

  public NotificationDataModule_NotificationRemoteSourceFactory(NotificationDataModule module,
      Provider apiProvider, Provider authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static NotificationDataModule_NotificationRemoteSourceFactory create(
      NotificationDataModule module, Provider apiProvider, Provider authStorageProvider) {
    return new NotificationDataModule_NotificationRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  public static NotificationRemoteSource notificationRemoteSource(NotificationDataModule instance,
      NotificationApi api, AuthStorage authStorage) {
    return Preconditions.checkNotNullFromProvides(instance.notificationRemoteSource(api, authStorage));
  }

  @Override
  public NotificationRemoteSource get() {
    // Arguments are evaluated left to right, so the api provider is queried before the auth
    // storage provider. Both raw values are cast before the call.
    return notificationRemoteSource(module, (NotificationApi) apiProvider.get(),
        (AuthStorage) authStorageProvider.get());
  }
}
