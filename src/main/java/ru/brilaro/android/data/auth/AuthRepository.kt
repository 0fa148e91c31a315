/*
 * Gives callers one entry point for login, logout, registration by password, SMS, social network
 * or Telegram, password recovery and Google tokens. Every member forwards straight to
 * AuthRemoteSource with no caching, retries or mapping, so results and exceptions are exactly
 * those of the source.
 */
package ru.brilaro.android.data.auth

import android.accounts.Account
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.auth.model.AvailableUserName
import ru.brilaro.android.data.auth.model.RegisterId
import ru.brilaro.android.data.auth.model.SmsRegister
import ru.brilaro.android.data.auth.model.SocialRegister
import ru.brilaro.android.data.auth.model.YandexUserInfo
import ru.brilaro.android.data.auth.source.AuthRemoteSource
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.user.model.UserShortData

/**
 * The internal constructor keeps instances from being built outside this Kotlin module;
 * AuthDataModule.authRepository creates them.
 */
class AuthRepository internal constructor(
    private val authRemoteSource: AuthRemoteSource
) {

    suspend fun auth(login: String, password: String): UserShortData {
        return authRemoteSource.auth(login, password)
    }

    suspend fun logout(token: String): ServerResult {
        return authRemoteSource.logout(token)
    }

    suspend fun getYandexUserInfo(token: String): YandexUserInfo {
        return authRemoteSource.getYandexUserInfo(token)
    }

    /**
     * Forwards to checkUserName; the two names differ only in case.
     */
    suspend fun checkUsername(username: String): AvailableUserName {
        return authRemoteSource.checkUserName(username)
    }

    suspend fun register(login: String, password: String, email: String): UserShortData {
        return authRemoteSource.register(login, password, email)
    }

    suspend fun smsRegister(phone: String, codeId: String): SmsRegister {
        return authRemoteSource.smsRegister(phone, codeId)
    }

    suspend fun confirmRegister(phone: String, code: String): UserShortData {
        return authRemoteSource.confirmRegister(phone, code)
    }

    /**
     * Forwards to socialRegister with the arguments in the same order; the result is a
     * SocialRegister, not user data as socialNetworkAuth returns.
     */
    suspend fun socialNetworkRegister(
        network: SocialNetwork,
        accessToken: String,
        email: String
    ): SocialRegister {
        return authRemoteSource.socialRegister(network, accessToken, email)
    }

    suspend fun socialNetworkAuth(
        network: SocialNetwork,
        accessToken: String
    ): UserShortData {
        return authRemoteSource.socialAuth(network, accessToken)
    }

    suspend fun sendCodeInTelegram(clientId: String): RegisterId {
        return authRemoteSource.sendCodeInTelegram(clientId)
    }

    suspend fun recoveryPasswordPhone(phone: String): RegisterId {
        return authRemoteSource.recoveryPasswordPhone(phone)
    }

    suspend fun recoveryPasswordEmail(email: String): RegisterId {
        return authRemoteSource.recoveryPasswordEmail(email)
    }

    suspend fun confirmPasswordRecover(
        phoneType: String,
        phone: String,
        password: String
    ): ServerResult {
        return authRemoteSource.confirmPasswordRecover(phoneType, phone, password)
    }

    /**
     * A null account is passed on unchanged to the source.
     */
    suspend fun getGoogleToken(account: Account?, scope: String): String {
        return authRemoteSource.getGoogleToken(account, scope)
    }

    /**
     * Unlike the other members, this and userId do not suspend, so they can be called outside a
     * coroutine.
     */
    fun getIsUserAuthorized(): Boolean = authRemoteSource.getIsUserAuthorized()

    /**
     * Has no backing field: each read calls getUserId on the source again.
     */
    val userId: Int
        get() = authRemoteSource.getUserId()
}
