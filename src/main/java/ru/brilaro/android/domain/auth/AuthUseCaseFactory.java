/*
 * Dagger factory that builds an `AuthInteractor` from four repositories. The repositories come
 * through untyped providers held as fields, and the interactor itself comes from
 * `AuthInteractorFactory`. Each `get()` asks every provider again and passes the results to
 * `createUseCase`, which fails fast if the interactor factory returns null.
 */
package ru.brilaro.android.domain.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.brilaro.android.data.auth.AuthRepository;
import ru.brilaro.android.data.notification.NotificationRepository;
import ru.brilaro.android.data.settings.SettingsRepository;
import ru.brilaro.android.data.user.UserRepository;

public final class AuthUseCaseFactory implements Factory {
    private final AuthInteractorFactory interactorFactory;
    /**
     * Raw `javax.inject.Provider` fields; `get()` casts each result, so a provider that supplies
     * another type fails with a `ClassCastException` at `get()` time, not at construction.
     */
    private final javax.inject.Provider authRepositoryProvider;
    private final javax.inject.Provider notificationRepositoryProvider;
    private final javax.inject.Provider settingsRepositoryProvider;
    private final javax.inject.Provider userRepositoryProvider;

    public AuthUseCaseFactory(AuthInteractorFactory interactorFactory, javax.inject.Provider authRepositoryProvider, javax.inject.Provider notificationRepositoryProvider, javax.inject.Provider settingsRepositoryProvider, javax.inject.Provider userRepositoryProvider) {
        this.interactorFactory = interactorFactory;
        this.authRepositoryProvider = authRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * `checkNotNullFromProvides` throws a `NullPointerException` when `create` returns null, so
     * callers never receive a null interactor. The method is static so generated code can call it
     * with already resolved repositories.
     */
    public static AuthInteractor createUseCase(AuthInteractorFactory authInteractorFactory, AuthRepository authRepository, NotificationRepository notificationRepository, SettingsRepository settingsRepository, UserRepository userRepository) {
        return Preconditions.checkNotNullFromProvides(authInteractorFactory.create(authRepository, notificationRepository, settingsRepository, userRepository));
    }

    /**
     * Static entry point mirroring the constructor; the argument order auth, notification,
     * settings, user must match the order in which `get()` uses the providers.
     */
    public static AuthUseCaseFactory create(AuthInteractorFactory authInteractorFactory, javax.inject.Provider authRepositoryProvider, javax.inject.Provider notificationRepositoryProvider, javax.inject.Provider settingsRepositoryProvider, javax.inject.Provider userRepositoryProvider) {
        return new AuthUseCaseFactory(authInteractorFactory, authRepositoryProvider, notificationRepositoryProvider, settingsRepositoryProvider, userRepositoryProvider);
    }

    @Override
    public AuthInteractor get() {
        return createUseCase(this.interactorFactory, (AuthRepository) this.authRepositoryProvider.get(), (NotificationRepository) this.notificationRepositoryProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
