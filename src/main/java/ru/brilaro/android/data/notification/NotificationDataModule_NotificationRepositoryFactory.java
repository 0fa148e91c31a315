/*
 * Supplies a NotificationRepository by taking a NotificationRemoteSource from the stored provider
 * and passing it to NotificationDataModule.notificationRepository. Each get() repeats both steps,
 * with no caching.
 */
package ru.brilaro.android.data.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.notification.source.NotificationRemoteSource;

public final class NotificationDataModule_NotificationRepositoryFactory implements Factory {
  private final NotificationDataModule module;

  /**
   * Held raw; get() casts its result to NotificationRemoteSource.
   */
  private final Provider notificationRemoteSourceProvider;

  public NotificationDataModule_NotificationRepositoryFactory(NotificationDataModule module,
      Provider notificationRemoteSourceProvider) {
    this.module = module;
    this.notificationRemoteSourceProvider = notificationRemoteSourceProvider;
  }

  public static NotificationDataModule_NotificationRepositoryFactory create(
      NotificationDataModule module, Provider notificationRemoteSourceProvider) {
    return new NotificationDataModule_NotificationRepositoryFactory(module, notificationRemoteSourceProvider);
  }

  public static NotificationRepository notificationRepository(NotificationDataModule instance,
      NotificationRemoteSource notificationRemoteSource) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException when the module method returns null. A null therefore never reaches
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.notificationRepository(notificationRemoteSource));
  }

  @Override
  public NotificationRepository get() {
    return notificationRepository(module,
        (NotificationRemoteSource) notificationRemoteSourceProvider.get());
  }
}
