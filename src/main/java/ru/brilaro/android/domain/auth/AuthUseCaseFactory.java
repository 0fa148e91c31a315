package ru.brilaro.android.domain.auth;

import K5.d_2;
import K5.f_2;

import ru.brilaro.android.data.auth.AuthRepository;
import ru.brilaro.android.data.notification.NotificationRepository;
import ru.brilaro.android.data.settings.SettingsRepository;
import ru.brilaro.android.data.user.UserRepository;

/**
 * Builds an AuthInteractor from four repositories obtained through providers.
 */
public final class AuthUseCaseFactory implements d_2 {
    private final AuthInteractorFactory interactorFactory;
    private final d6.a_2 authRepositoryProvider;
    private final d6.a_2 notificationRepositoryProvider;
    private final d6.a_2 settingsRepositoryProvider;
    private final d6.a_2 userRepositoryProvider;

    public AuthUseCaseFactory(AuthInteractorFactory interactorFactory, d6.a_2 authRepositoryProvider, d6.a_2 notificationRepositoryProvider, d6.a_2 settingsRepositoryProvider, d6.a_2 userRepositoryProvider) {
        this.interactorFactory = interactorFactory;
        this.authRepositoryProvider = authRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Lets callers that already hold the repositories build the interactor without going through
     * providers.
     */
    public static AuthInteractor createUseCase(AuthInteractorFactory authInteractorFactory, AuthRepository authRepository, NotificationRepository notificationRepository, SettingsRepository settingsRepository, UserRepository userRepository) {
        return (AuthInteractor) f_2.d(authInteractorFactory.create(authRepository, notificationRepository, settingsRepository, userRepository));
    }

    public static AuthUseCaseFactory create(AuthInteractorFactory authInteractorFactory, d6.a_2 authRepositoryProvider, d6.a_2 notificationRepositoryProvider, d6.a_2 settingsRepositoryProvider, d6.a_2 userRepositoryProvider) {
        return new AuthUseCaseFactory(authInteractorFactory, authRepositoryProvider, notificationRepositoryProvider, settingsRepositoryProvider, userRepositoryProvider);
    }

    @Override
    public AuthInteractor get() {
        // Every call reads all four providers and calls interactorFactory.create again, so nothing
        // is cached here. A provider that yields the wrong type fails with ClassCastException.
        return createUseCase(this.interactorFactory, (AuthRepository) this.authRepositoryProvider.get(), (NotificationRepository) this.notificationRepositoryProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
