/*
 * Retrofit endpoints for reading and changing user settings, with every call a suspend POST that
 * sends its request object as the body and returns a raw response type. Callers must invoke them
 * from a coroutine.
 */
package ru.brilaro.android.data.settings.api

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.UserDataRequest

interface SettingsApi {

    @POST("/v1/settings.get")
    suspend fun getSettings(
        @Body request: UserDataRequest
    ): CommonRawSettingsResponse

    //<editor-fold desc="Personal">
    @POST("/v1/settings.set")
    suspend fun setSettings(
        @Body request: SettingsRequest
    ): CommonRawSettingsResponse
    //</editor-fold>

    @POST("/v1/settings.username.set")
    suspend fun setName(
        @Body request: ChangeNameRequest
    ): RawResultResponse

    // Phone
    // <editor-fold defaultstate="collapsed" desc="Phone">
    @POST("/v1/settings.phone.set")
    suspend fun setPhone(
        @Body request: PhoneRequest,
    ): RawChangePhoneResponse
    /**
     * Uses the same settings.phone.set path as setPhone, so the server tells the two calls apart
     * only by the request body, and the response type differs.
     */
    @POST("/v1/settings.phone.set")
    suspend fun confirmSetPhone(
        @Body request: PhoneConfirmRequest
    ): CommonRawSettingsResponse
    // </editor-fold>

    @POST("/v1/settings.password.set")
    suspend fun setPassword(
        @Body request: PasswordRequest
    ): RawResultResponse
    // <editor-fold desc="Social">

    // Social networks
    @POST("/v1/settings.oauth.set")
    suspend fun linkSocialNetwork(
        @Body request: SocialNetworkRequest
    ): RawResultResponse
    /**
     * Counterpart of linkSocialNetwork, posting to settings.oauth.delete and returning the same
     * raw result type.
     */
    @POST("/v1/settings.oauth.delete")
    suspend fun deleteSocialNetwork(
        @Body request: SocialNetworkDeleteRequest
    ): RawResultResponse
    // </editor-fold>

}
