/*
 * Declares the notification endpoints as suspending Retrofit POST calls, each sending its request
 * object as the body. The two reads take UserDataRequest and return raw response types. The fcm
 * add/remove calls and notification.set declare no return type, so no response body is mapped for
 * them.
 */
package ru.brilaro.android.data.notification.api

import retrofit2.http.Body
import retrofit2.http.POST
import ru.brilaro.android.data.UserDataRequest

interface NotificationApi {

    /**
     * Add and remove share UserFcmTokenRequest, and only the path tells them apart.
     */
    @POST("/v1/user.fcm.add")
    suspend fun addFcmToken(
        @Body request: UserFcmTokenRequest,
    )

    @POST("/v1/user.fcm.remove")
    suspend fun deleteFcmToken(
        @Body request: UserFcmTokenRequest,
    )


    @POST("/v1/user.notification.get")
    suspend fun getNotificationList(
        @Body request: UserDataRequest,
    ): RawNotificationListResponse


    @POST("/v1/user.notification.settings.get")
    suspend fun getNotificationSettings(
        @Body request: UserDataRequest,
    ): CommonRawNotificationSettingsResponse


    @POST("/v1/user.notification.set")
    suspend fun setNotification(
        @Body request: NotificationRequest,
    )

    @POST("/v1/user.notification.settings.set")
    suspend fun setNotificationSettings(
        @Body request: NotificationSettingsRequest,
    ): RawSetNotificationResult
}
