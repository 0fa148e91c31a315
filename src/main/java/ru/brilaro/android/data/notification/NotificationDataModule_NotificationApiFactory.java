package ru.brilaro.android.data.notification;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import retrofit2.Retrofit;

import ru.brilaro.android.data.notification.api.NotificationApi;

/**
 * Supplies NotificationApi by passing the Retrofit from retrofitProvider to
 * NotificationDataModule.notificationApi. No built instance is kept here.
 */
public final class NotificationDataModule_NotificationApiFactory implements d_2 {
  private final NotificationDataModule module;

  private final a_2 retrofitProvider;

  public NotificationDataModule_NotificationApiFactory(NotificationDataModule module,
      a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NotificationDataModule_NotificationApiFactory create(NotificationDataModule module,
      a_2 retrofitProvider) {
    return new NotificationDataModule_NotificationApiFactory(module, retrofitProvider);
  }

  /**
   * The static form lets a caller pass in its own Retrofit. The module's result goes through f_2.d
   * before it is cast.
   */
  public static NotificationApi notificationApi(NotificationDataModule instance, Retrofit retrofit) {
    return (NotificationApi) f_2.d(instance.notificationApi(retrofit));
  }

  @Override
  public NotificationApi get() {
    return notificationApi(module, (Retrofit) retrofitProvider.get());
  }
}
