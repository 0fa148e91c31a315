/*
 * Pairs a user id with an FCM token string for a request.
 */
package ru.brilaro.android.data.notification.api

data class UserFcmTokenRequest(
        val user_id: Int,
        val fcm_token: String)
