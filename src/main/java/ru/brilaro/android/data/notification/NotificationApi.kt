package ru.brilaro.android.data.notification

import ld.b_2
import ld.k_2

import rf.o_2

import ru.brilaro.android.data.UserDataRequest

/**
 * The add and remove endpoints take the same UserFcmTokenRequest, so that type serves both.
 */
interface NotificationApi {

    /**
     * The list itself may come back null, apart from being empty.
     */
    @o_2("/user.notification.get")
    fun getNotificationList(
        @rf.b_2 request: UserDataRequest
    ): k_2<List<RawNotification>?>

    @o_2("/user.notification.set")
    fun setNotification(
        @rf.b_2 request: NotificationRequest
    ): b_2

    @o_2("/user.fcm.add")
    fun addFcmToken(
        @rf.b_2 request: UserFcmTokenRequest
    ): b_2

    @o_2("/user.fcm.remove")
    fun deleteFcmToken(
        @rf.b_2 request: UserFcmTokenRequest
    ): b_2

    @o_2("/user.notification.setting.get")
    fun getNotificationSettings(
        @rf.b_2 request: UserDataRequest
    ): k_2<RawNotificationSettingsResponse?>

    @o_2("/user.notification.setting.set")
    fun setNotificationSettings(
        @rf.b_2 request: NotificationSettingsRequest
    ): b_2
}
