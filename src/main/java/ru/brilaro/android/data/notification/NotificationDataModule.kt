/*
 * Wires the notification data layer by hand: Retrofit builds NotificationApi, which with
 * AuthStorage feeds NotificationRemoteSource, which in turn feeds NotificationRepository. Each
 * function builds a new instance on every call and caches nothing.
 */
package ru.brilaro.android.data.notification

import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.notification.api.NotificationApi
import ru.brilaro.android.data.notification.source.NotificationRemoteSource

class NotificationDataModule {

    fun notificationApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)

    fun notificationRemoteSource(api: NotificationApi, authStorage: AuthStorage): NotificationRemoteSource =
        NotificationRemoteSource(api, authStorage)

    fun notificationRepository(notificationRemoteSource: NotificationRemoteSource): NotificationRepository =
        NotificationRepository(notificationRemoteSource)
}
