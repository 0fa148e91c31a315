/*
 * Collects sign-in, registration, password recovery and social-account linking into one set of
 * suspend calls over four repositories. Every login and register method follows one sequence:
 * authenticate through authRepository, call userRepository.getUserInfo(), then register the FCM
 * token with notificationRepository. The value returned is the authentication result, and the
 * user-info result is discarded. Logout runs the server logout, deletes the FCM token, then
 * reloads user info. If any step throws, the steps after it do not run.
 */
package ru.brilaro.android.domain.auth

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.auth.AuthRepository
import ru.brilaro.android.data.notification.NotificationRepository
import ru.brilaro.android.data.settings.SettingsRepository
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.user.UserRepository
import ru.brilaro.android.data.user.model.UserShortData

class AuthInteractor(
        private val authRepository: AuthRepository,
        private val notificationRepository: NotificationRepository,
        private val settingsRepository: SettingsRepository,
        private val userRepository: UserRepository
) {

    companion object {}


    suspend fun fetchGoogleToken(account: GoogleSignInAccount): String {
        val builder = StringBuilder("oauth2:")
        // Each element of account.grantedScopes is appended with a trailing space. For example, "email" and
        // "profile" give "oauth2:email profile ", and the trim below drops the final space. An
        // empty list yields just "oauth2:".
        for (scope in account.grantedScopes) builder.append(scope.toString()).append(" ")
        val result = builder.toString()
        // Strips control characters and spaces from both ends
        return authRepository.getGoogleToken(account.account, result.trim { it <= ' ' })
    }

    /**
     * A custom getter with no backing field, so each read asks authRepository again instead of
     * keeping a value.
     */
    val isUserAuthorized
        get() = authRepository.getIsUserAuthorized()

    val userId
        get() = authRepository.userId

    /**
     * Fetches the full user info and returns only its userShortData part.
     */
    suspend fun getCurrentUser() = userRepository.getUserInfo().userShortData

    suspend fun getYandexUserInfo(token: String) = authRepository.getYandexUserInfo(token)

    suspend fun loginWithCredentials(username: String, password: String): UserShortData {
        // The UserShortData returned here comes from the auth call, not from the getUserInfo()
        // call that follows.
        val result = authRepository.auth(username, password)
        userRepository.getUserInfo()
        notificationRepository.addFcmToken()
        return result
    }

    suspend fun loginWithGoogle(token: String): UserShortData {
        val result = authRepository.socialNetworkAuth(SocialNetwork.GOOGLE, token)
        userRepository.getUserInfo()
        notificationRepository.addFcmToken()
        return result
    }

    suspend fun loginWithVk(token: String): UserShortData {
        val result = authRepository.socialNetworkAuth(SocialNetwork.VK, token)
        userRepository.getUserInfo()
        notificationRepository.addFcmToken()
        return result
    }

    suspend fun loginWithYandex(token: String): UserShortData {
        val result = authRepository.socialNetworkAuth(SocialNetwork.YANDEX, token)
        userRepository.getUserInfo()
        notificationRepository.addFcmToken()
        return result
    }

    /**
     * The token, which defaults to an empty string, is passed unchanged to authRepository.logout,
     * and its ServerResult is what this method returns.
     */
    suspend fun logout(token: String = ""): ServerResult {
        val result = authRepository.logout(token)
        notificationRepository.deleteFcmToken()
        userRepository.getUserInfo()
        return result
    }

    suspend fun recoverPasswordByEmail(email: String) = authRepository.recoveryPasswordEmail(email)

    suspend fun recoverPasswordByPhone(phone: String) = authRepository.recoveryPasswordPhone(phone)

    suspend fun checkUsername(username: String) = authRepository.checkUsername(username)

    suspend fun confirmPasswordRecover(code: String, password: String, repeatPassword: String) = authRepository.confirmPasswordRecover(code, password, repeatPassword)

    /**
     * Linking and unlinking go through settingsRepository rather than authRepository, and neither
     * refreshes user info or touches the FCM token.
     */
    suspend fun linkSocialNetwork(networkType: SocialNetwork, token: String) = settingsRepository.linkSocialNetwork(networkType, token)

    suspend fun unlinkSocialNetwork(networkType: SocialNetwork) = settingsRepository.deleteSocialNetwork(networkType)

    suspend fun sendCodeInTelegram(phone: String) = authRepository.sendCodeInTelegram(phone)

    /**
     * The repository takes code before token, so the two arguments are passed in the opposite
     * order to this method's parameters.
     */
    suspend fun registerWithSocialNetwork(networkType: SocialNetwork, token: String, code: String) = authRepository.socialNetworkRegister(networkType, code, token)

    suspend fun register(login: String, password: String, email: String): UserShortData {
        // The repository takes email before password, the reverse of this method's parameter
        // order.
        val result = authRepository.register(login, email, password)
        userRepository.getUserInfo()
        notificationRepository.addFcmToken()
        return result
    }
}
