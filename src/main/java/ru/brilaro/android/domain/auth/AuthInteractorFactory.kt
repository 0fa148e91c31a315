/*
 * Builds an AuthInteractor from four repositories that the caller supplies. The factory holds no
 * state, so each create call returns a new interactor wired to exactly the given instances.
 */
package ru.brilaro.android.domain.auth

import ru.brilaro.android.data.auth.AuthRepository
import ru.brilaro.android.data.notification.NotificationRepository
import ru.brilaro.android.data.settings.SettingsRepository
import ru.brilaro.android.data.user.UserRepository

class AuthInteractorFactory {

    fun create(
        authRepository: AuthRepository,
        notificationRepository: NotificationRepository,
        settingsRepository: SettingsRepository,
        userRepository: UserRepository,
    ): AuthInteractor = AuthInteractor(authRepository, notificationRepository, settingsRepository, userRepository)

}
