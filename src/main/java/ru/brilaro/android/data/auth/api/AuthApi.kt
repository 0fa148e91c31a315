/*
 * Declares the Retrofit endpoints for authentication: each suspend method posts a request object
 * as the body to a path under the base URL and returns the parsed raw response, while the Yandex
 * call sends a GET to a fixed external URL.
 */
package ru.brilaro.android.data.auth.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.brilaro.android.data.CommonRawUserShortDataResponse
import ru.brilaro.android.data.RawResultResponse

interface AuthApi {
    @POST(AUTH_PATH)
    suspend fun auth(@Body body: UserAuthRequest): CommonRawUserShortDataResponse

    @POST(LOGOUT_PATH)
    suspend fun logout(@Body body: UserLogoutRequest): RawResultResponse

    /**
     * A full URL overrides the Retrofit base URL; the token goes into the Authorization header
     * exactly as passed, so any scheme prefix must already be in it.
     */
    @GET("https://login.yandex.ru/info")
    suspend fun getYandexUserInfo(@Header("Authorization") token: String): RawYandexUserInfo

    @POST(USER_NAME_CHECK_PATH)
    suspend fun checkUserName(@Body body: UserNameCheckRequest): RawAvailableUserNameResponse

    @POST(REGISTER_PATH)
    suspend fun register(@Body body: UserRegisterRequest): CommonRawUserShortDataResponse

    @POST(SMS_REGISTER_PATH)
    suspend fun smsRegister(@Body body: UserSmsRegisterRequest): RawSmsRegisterResponse

    @POST(SOCIAL_REGISTER_PATH)
    suspend fun socialRegister(@Body body: UserSocialRegisterRequest): RawSocialRegisterResponse

    @POST(SOCIAL_AUTH_PATH)
    suspend fun socialAuth(@Body body: UserSocialAuthRequest): CommonRawUserShortDataResponse

    @POST(DEVICE_INFO_PATH)
    suspend fun setDeviceInfo(@Body body: DeviceInfoRequest): RawResultResponse

    /**
     * These three share one path; the first two also share a signature, so only the request
     * contents differ between their calls.
     */
    @POST(PASSWORD_RECOVERY_PATH)
    suspend fun passwordRecovery(@Body body: UserPasswordRecoveryRequest): RawPasswordRecoveryResponse

    @POST(PASSWORD_RECOVERY_PATH)
    suspend fun passwordRecoveryPhone(@Body body: UserPasswordRecoveryRequest): RawPasswordRecoveryResponse

    @POST(PASSWORD_RECOVERY_PATH)
    suspend fun confirmPasswordRecovery(@Body body: PasswordRecoveryRequest): RawResultResponse

    /**
     * Paths begin with a slash, so Retrofit resolves them from the root of the base URL's host and
     * drops any path the base URL has.
     */
    companion object {
        const val AUTH_PATH = "/v1/user.auth"
        const val DEVICE_INFO_PATH = "/v1/device.info.set"
        const val LOGOUT_PATH = "/v1/user.logout"
        const val USER_NAME_CHECK_PATH = "/v1/user.name.check"
        const val REGISTER_PATH = "/v1/user.register"
        const val SMS_REGISTER_PATH = "/v1/user.sms.register"
        const val SOCIAL_REGISTER_PATH = "/v1/user.social.register"
        const val SOCIAL_AUTH_PATH = "/v1/user.social.auth"
        const val PASSWORD_RECOVERY_PATH = "/v1/user.password.recovery"
    }
}
