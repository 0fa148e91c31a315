/*
 * Declares the Retrofit endpoints for reading and changing account settings. Each call is a POST
 * that serializes its request object as the body and emits one RxJava Single result.
 */
package ru.brilaro.android.data.settings

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.UserDataRequest

interface SettingsApi {
    /**
     * Only this read returns the settings themselves; every write below reports just a generic
     * result.
     */
    @POST("/settings.get")
    fun getSettings(@Body request: UserDataRequest): Single<RawSettingsResponse>

    @POST("/settings.set")
    fun setSettings(@Body request: SettingsRequest): Single<RawResultResponse>

    /**
     * Linking and unlinking a social network use separate request types and endpoints.
     */
    @POST("/settings.oauth.set")
    fun linkSocialNetwork(@Body request: SocialNetworkRequest): Single<RawResultResponse>

    @POST("/settings.oauth.delete")
    fun deleteSocialNetwork(@Body request: SocialNetworkDeleteRequest): Single<RawResultResponse>

    @POST("/settings.password.set")
    fun setPassword(@Body request: PasswordRequest): Single<RawResultResponse>
}
