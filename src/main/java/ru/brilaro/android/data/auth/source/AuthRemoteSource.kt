/*
 * Wraps the two auth APIs in suspend calls. Each call sends one request and turns an error reply
 * into a ServerException with the server's message and code, using empty text and -1 when these
 * are absent. Otherwise it maps the reply to a domain model. After a successful register, auth,
 * socialAuth or socialRegister, the user is put into authStorage, AppUtils and AchievementTracker
 * are notified, and device info is sent with the unauthenticated id and a time-zone offset.
 * authStorage also backs logout, getUserId and getIsUserAuthorized, so it holds the shared
 * signed-in state.
 */
package ru.brilaro.android.data.auth.source

import android.accounts.Account
import android.content.Context

import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.brilaro.android.clickhouse.getUnauthId
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.toDomain
import ru.brilaro.android.data.auth.api.AuthApi
import ru.brilaro.android.data.auth.api.AuthJsonRpcApi
import ru.brilaro.android.data.auth.api.DeviceInfoRequest
import ru.brilaro.android.data.auth.api.PasswordRecoveryRequest
import ru.brilaro.android.data.auth.api.UserAuthRequest
import ru.brilaro.android.data.auth.api.UserLogoutRequest
import ru.brilaro.android.data.auth.api.UserNameCheckRequest
import ru.brilaro.android.data.auth.api.UserPasswordRecoveryRequest
import ru.brilaro.android.data.auth.api.UserRegisterRequest
import ru.brilaro.android.data.auth.api.UserSmsRegisterRequest
import ru.brilaro.android.data.auth.api.UserSocialAuthRequest
import ru.brilaro.android.data.auth.api.UserSocialRegisterRequest
import ru.brilaro.android.data.auth.api.toDomain
import ru.brilaro.android.data.auth.model.AvailableUserName
import ru.brilaro.android.data.auth.model.RegisterId
import ru.brilaro.android.data.auth.model.SmsRegister
import ru.brilaro.android.data.auth.model.SocialRegister
import ru.brilaro.android.data.auth.model.YandexUserInfo
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.user.model.UserShortData
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.utils.AchievementTracker
import ru.brilaro.android.utils.AppUtils

/**
 * Calls through api return a response object directly, while calls through api2 return something
 * that must be invoked and may yield null, so the two paths check errors differently.
 */
class AuthRemoteSource(
    private val api: AuthApi,
    private val api2: AuthJsonRpcApi,
    private val authStorage: AuthStorage,
    private val context: Context
) {

    suspend fun register(
        email: String,
        password: String,
        userName: String
    ): UserShortData {
        // The same request type serves confirmRegister, which sets only the last two fields
        // (registerId and confirmCode) and leaves the first three null.
        val userRegisterRequest = UserRegisterRequest(email, password, userName, null, null, null)
        val userShortDataResponse = api2.registerUser(userRegisterRequest).invoke()
        // A missing reply or a server error throws before any state changes, so authStorage keeps
        // whatever user it held before.
        if (userShortDataResponse == null || userShortDataResponse.error != null) {
            throw ServerException(
                message = userShortDataResponse?.error?.message ?: "",
                code = userShortDataResponse?.error?.message_code ?: -1,
            )
        }
        val userShortData = userShortDataResponse.toDomain()
        // The new-user flag is set only here and in socialRegister, not on a plain sign-in.
        Settings.getInstance().isNewUser(true)
        // The user is stored before the notifications and the device-info call run.
        authStorage.user = userShortData
        AppUtils.onLoginSuccess()
        AchievementTracker.reportLogin()

        // Takes the short standard-time name and strips the prefix, so a name such as GMT+03:00 is
        // sent as +03:00.
        val timeZoneString = TimeZone.getDefault()
            .getDisplayName(false, TimeZone.SHORT)
            .replace("GMT", "")

        // If this call throws, the user is already stored and notified, but the method ends with
        // the exception instead of returning the user.
        api.setDeviceInfo(
            DeviceInfoRequest(
                unAuthId = getUnauthId(context),
                timezone = timeZoneString
            )
        )

        return userShortData
    }

    suspend fun auth(login: String, password: String): UserShortData {
        // The login value goes into the user_name field unchanged.
        val userAuthRequest = UserAuthRequest(user_name = login, password = password)
        val userShortDataResponse = api2.authUser(userAuthRequest).invoke()
        if (userShortDataResponse == null || userShortDataResponse.error != null) {
            throw ServerException(
                message = userShortDataResponse?.error?.message ?: "",
                code = userShortDataResponse?.error?.message_code ?: -1,
            )
        }

        val userShortData = userShortDataResponse.toDomain()
        authStorage.user = userShortData
        AppUtils.onLoginSuccess()
        AchievementTracker.reportLogin()

        val timeZoneString = TimeZone.getDefault()
            .getDisplayName(false, TimeZone.SHORT)
            .replace("GMT", "")

        api.setDeviceInfo(
            DeviceInfoRequest(
                unAuthId = getUnauthId(context),
                timezone = timeZoneString
            )
        )

        return userShortData
    }

    /**
     * The token argument is sent as the request's type field, and the user id comes from
     * authStorage.
     */
    suspend fun logout(token: String): ServerResult {
        val userLogoutRequest = UserLogoutRequest(
            user_id = authStorage.getUserId(),
            type = token
        )
        val rawResultResponse = api.logout(userLogoutRequest)
        // Only the error field is checked here; the reply itself is not null-checked.
        if (rawResultResponse.error != null) {
            throw ServerException(
                message = rawResultResponse.error.message ?: "",
                code = rawResultResponse.error.message_code ?: -1,
            )
        }

        val serverResult = rawResultResponse.response.toDomain()
        // The stored user is cleared only after the server accepts the logout; a server error
        // leaves it in place.
        authStorage.user = null
        return serverResult
    }

    suspend fun recoveryPasswordEmail(email: String): RegisterId {
        val userPasswordRecoveryRequestEmail = UserPasswordRecoveryRequest(email, null, null)
        val response = api2.passwordRecovery(userPasswordRecoveryRequestEmail).invoke()
        // A null response passes this check and reaches the fallback exception below, with a fixed
        // message and code -1.
        if (response?.error != null) {
            throw ServerException(
                message = response.error.message ?: "",
                code = response.error.message_code ?: -1,
            )
        }

        // A reply with no error and no result also ends in the fixed-message exception.
        return response?.result?.toDomain()
            ?: throw ServerException("Хьюстон, у нас проблема", -1)
    }

    suspend fun recoveryPasswordPhone(phone: String): RegisterId {
        // The arguments are email, phone and the Telegram flag; only phone is set here.
        val userPasswordRecoveryRequestPhone = UserPasswordRecoveryRequest(null, phone, null)
        val response = api2.passwordRecovery(userPasswordRecoveryRequestPhone).invoke()
        if (response?.error != null) {
            throw ServerException(
                message = response.error.message ?: "",
                code = response.error.message_code ?: -1,
            )
        }

        return response?.result?.toDomain()
            ?: throw ServerException("Хьюстон, у нас проблема", -1)
    }

    suspend fun sendCodeInTelegram(phone: String): RegisterId {
        // This uses the same endpoint as phone recovery; only the third argument, set to true,
        // differs.
        val userPasswordRecoveryRequestPhone = UserPasswordRecoveryRequest(null, phone, true)
        val response = api2.passwordRecovery(userPasswordRecoveryRequestPhone).invoke()
        if (response?.error != null) {
            throw ServerException(
                message = response.error.message ?: "",
                code = response.error.message_code ?: -1,
            )
        }

        return response?.result?.toDomain()
            ?: throw ServerException("Хьюстон, у нас проблема", -1)
    }

    /**
     * The registerId is the id a recovery request returned, sent back together with the code the
     * user received and the new password.
     */
    suspend fun confirmPasswordRecover(password: String, confirmCode: String, registerId: String): ServerResult {
        val request = PasswordRecoveryRequest(password, confirmCode, registerId)
        val response = api2.confirmPasswordRecovery(request).invoke()

        // The thrown code is read from error.code here, whereas the other methods use
        // error.message_code.
        if (response == null || response.error != null) {
            throw ServerException(
                message = response?.error?.message ?: "",
                code = response?.error?.code ?: -1,
            )
        }

        return response.toDomain()
    }

    /**
     * This only starts registration; the returned data feeds the later confirmRegister call.
     */
    suspend fun smsRegister(email: String, phone: String): SmsRegister {
        val response = api.smsRegister(UserSmsRegisterRequest(email, phone))

        if (response.error != null) {
            throw ServerException(
                message = response.error.message ?: "",
                code = response.error.message_code ?: -1,
            )
        }

        return response.response.toDomain()
    }

    suspend fun confirmRegister(
        registerId: String,
        confirmCode: String
    ): UserShortData {
        // Only registerId and confirmCode are set, so this call completes a registration that was
        // started earlier instead of creating an account from credentials.
        val response = api2.registerUser(
            UserRegisterRequest(null, null, null, null, registerId, confirmCode)
        ).invoke()

        if (response == null || response.error != null) {
            throw ServerException(
                message = response?.error?.message ?: "",
                code = response?.error?.message_code ?: -1,
            )
        }

        // The user is stored, but unlike register this path does not notify AppUtils or
        // AchievementTracker and sends no device info.
        return response.toDomain().also { authStorage.user = it }
    }

    /**
     * This is a read-only check that changes no stored state.
     */
    suspend fun checkUserName(userName: String): AvailableUserName {
        val response = api.checkUserName(UserNameCheckRequest(username = userName))

        if (response.error != null) {
            throw ServerException(
                message = response.error.message ?: "",
                code = response.error.message_code ?: -1,
            )
        }

        return response.response.toDomain()
    }

    suspend fun socialAuth(
        socialNetwork: SocialNetwork,
        token: String
    ): UserShortData {
        // The network is sent by its code together with the token from that network.
        val response = api.socialAuth(UserSocialAuthRequest(socialNetwork.code, token))
        if (response.error != null) {
            throw ServerException(
                message = response.error.message ?: "",
                code = response.error.message_code ?: -1,
            )
        }

        // From here the flow is the same as auth: store the user, notify, then report device info.
        val socialUser = response.response.toDomain()
        authStorage.user = socialUser
        AppUtils.onLoginSuccess()
        AchievementTracker.reportLogin()

        val timeZoneString = TimeZone.getDefault()
            .getDisplayName(false, TimeZone.SHORT)
            .replace("GMT", "")
        api.setDeviceInfo(
            DeviceInfoRequest(
                unAuthId = getUnauthId(context),
                timezone = timeZoneString
            )
        )

        return socialUser
    }

    suspend fun socialRegister(
        socialNetwork: SocialNetwork,
        userName: String,
        token: String
    ): SocialRegister {
        val response = api.socialRegister(UserSocialRegisterRequest(socialNetwork.code, userName, token))
        if (response.error != null) {
            throw ServerException(
                message = response.error.message ?: "",
                code = response.error.message_code ?: -1,
            )
        }

        val socialRegister = response.response.toDomain()
        Settings.getInstance().isNewUser(true)
        // The stored user is built from the registration reply; fields the reply lacks are filled
        // with empty strings and false, and registerId is passed as the first argument.
        authStorage.user =
            UserShortData(
                socialRegister.registerId,
                socialRegister.userId,
                socialRegister.userName,
                socialRegister.avatar,
                "",
                socialRegister.rating,
                socialRegister.subscribersCount,
                socialRegister.isAddCommentPhotoBan,
                socialRegister.minRatingToAddCommentPhoto,
                socialRegister.isActiveStoryDraft,
                "",
                "",
                "",
                false
            )
        AppUtils.onLoginSuccess()
        AchievementTracker.reportLogin()

        val timeZoneString = TimeZone.getDefault()
            .getDisplayName(false, TimeZone.SHORT)
            .replace("GMT", "")
        api.setDeviceInfo(
            DeviceInfoRequest(
                unAuthId = getUnauthId(context),
                timezone = timeZoneString
            )
        )

        return socialRegister
    }

    suspend fun getYandexUserInfo(token: String): YandexUserInfo {
        // The token is sent with an Oauth prefix and a space, and the reply is mapped without any
        // error check.
        return api.getYandexUserInfo("Oauth $token").toDomain()
    }

    /**
     * Runs on the IO dispatcher. A null account, or a null result from GoogleAuthUtil.getToken, throws
     * IllegalArgumentException.
     */
    suspend fun getGoogleToken(account: Account?, scope: String): String = withContext(Dispatchers.IO) {
        // GoogleAuthUtil.getToken is a blocking call, which is why it runs inside withContext on
        // the IO dispatcher.
        account?.let { com.google.android.gms.auth.GoogleAuthUtil.getToken(context, it, scope) } ?: throw IllegalArgumentException()
    }

    fun getIsUserAuthorized(): Boolean {
        // A stored id of -1 means no user is signed in; any other value counts as authorized.
        return authStorage.getUserId() != -1
    }

    /**
     * This returns the raw stored id, which is -1 when no user is signed in.
     */
    fun getUserId() = authStorage.getUserId()
}
