/*
 * Pairs an unAuthId string with a timezone string as request data.
 */
package ru.brilaro.android.data.auth.api

data class DeviceInfoRequest(
    val unAuthId: String,
    val timezone: String,
)
