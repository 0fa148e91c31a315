package ru.brilaro.android.data.notification;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.notification.source.NotificationRemoteSource;

/**
 * Turns a NotificationRemoteSource into a NotificationRepository through the module. Each get()
 * asks the source provider again, so any reuse of instances must come from that provider or the
 * module.
 */
public final class NotificationDataModule_NotificationRepositoryFactory implements d_2 {
  private final NotificationDataModule module;

  private final a_2 notificationRemoteSourceProvider;

  public NotificationDataModule_NotificationRepositoryFactory(NotificationDataModule module,
      a_2 notificationRemoteSourceProvider) {
    this.module = module;
    this.notificationRemoteSourceProvider = notificationRemoteSourceProvider;
  }

  public static NotificationDataModule_NotificationRepositoryFactory create(
      NotificationDataModule module, a_2 notificationRemoteSourceProvider) {
    return new NotificationDataModule_NotificationRepositoryFactory(module, notificationRemoteSourceProvider);
  }

  public static NotificationRepository notificationRepository(NotificationDataModule instance,
      NotificationRemoteSource notificationRemoteSource) {
    return (NotificationRepository) f_2.d(instance.notificationRepository(notificationRemoteSource));
  }

  @Override
  public NotificationRepository get() {
    // The cast throws ClassCastException if the provider is bound to another type.
    return notificationRepository(module,
        (NotificationRemoteSource) notificationRemoteSourceProvider.get());
  }
}
