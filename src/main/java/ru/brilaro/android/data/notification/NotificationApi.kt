/*
 * Declares Retrofit POST endpoints for notifications, their settings and FCM tokens, and each
 * request object is sent as the body. Reads emit a Single, while writes return a Completable that
 * carries only success or failure.
 */
package ru.brilaro.android.data.notification

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.POST

import ru.brilaro.android.data.UserDataRequest

interface NotificationApi {

    /**
     * The list may arrive as null, so callers must handle it.
     */
    @POST("/user.notification.get")
    fun getNotificationList(
        @retrofit2.http.Body request: UserDataRequest
    ): Single<List<RawNotification>?>

    @POST("/user.notification.set")
    fun setNotification(
        @retrofit2.http.Body request: NotificationRequest
    ): Completable

    /**
     * Adding and removing a token share one request type.
     */
    @POST("/user.fcm.add")
    fun addFcmToken(
        @retrofit2.http.Body request: UserFcmTokenRequest
    ): Completable

    @POST("/user.fcm.remove")
    fun deleteFcmToken(
        @retrofit2.http.Body request: UserFcmTokenRequest
    ): Completable

    @POST("/user.notification.setting.get")
    fun getNotificationSettings(
        @retrofit2.http.Body request: UserDataRequest
    ): Single<RawNotificationSettingsResponse?>

    @POST("/user.notification.setting.set")
    fun setNotificationSettings(
        @retrofit2.http.Body request: NotificationSettingsRequest
    ): Completable
}
