package ru.brilaro.android.server;

import com.briletec.server.listeners.RequestListener;

import ru.brilaro.android.model.AuthResult;
import ru.brilaro.android.model.user.NicknameResult;
import ru.brilaro.android.model.user.User;

/**
 * Работа с аккаунтами пользователей.
 * Регистрация, вход в аккаунт, восстановление пароля.
 */
public abstract class AccountApi {

    public static void authenticate(String userName, String password, RequestListener listener) {
        // No result class is set, so the response is not mapped to a specific model.
        new ApiV1Request("user.auth")
                .buildParams("user_name", userName, "password", password)
                .call(listener);
    }

    /**
     * Проверить указанный никнейм.
     *
     * @param username  Ник, который нужно проверить.
     * @param listener  Слушатель запроса.
     */
    public static void checkUsername(String username, RequestListener listener) {
        new ApiV1Request("user.name.check")
                .buildParams("username", username)
                .setResultClass(NicknameResult.class)
                .call(listener);
    }

    /**
     * Задать новый пароль по коду подтверждения.
     *
     * @param confirmCode Код подтверждения.
     * @param password    Пароль, который нужно сохранить.
     * @param sessionId   Идентификатор сессии.
     * @param listener    Слушатель запроса.
     */
    public static void resetPassword(String confirmCode, String password, String sessionId, RequestListener listener) {
        // The same method serves three cases, told apart by the parameters: a confirm code with a
        // new password here, or an email or a phone number below.
        new ApiV1Request("user.password.recovery")
                .buildParams("confirm_code", confirmCode, "session_id", sessionId, "password", password)
                .call(listener);
    }

    /**
     * Запросить восстановление пароля по почте.
     *
     * @param email    Почта пользователя.
     * @param listener Слушатель запроса.
     */
    public static void requestPasswordRecoveryByEmail(String email, RequestListener listener) {
        new ApiV1Request("user.password.recovery")
                .buildParams("email", email)
                .call(listener);
    }

    /**
     * Запросить восстановление пароля по номеру телефона.
     *
     * @param phone    Номер телефона.
     * @param listener Слушатель запроса.
     */
    public static void requestPasswordRecoveryByPhone(String phone, RequestListener listener) {
        new ApiV1Request("user.password.recovery")
                .buildParams("phone", phone)
                .call(listener);
    }

    /**
     * Проверить код подтверждения.
     *
     * @param registerId Уникальный идентификатор регистрации.
     * @param confirmCode Код подтверждения.
     * @param listener   Слушатель запроса.
     */
    public static void completeRegistration(String registerId, String confirmCode, RequestListener listener) {
        // "user.register" has two forms: with a register id and a confirm code it returns a User,
        // with credentials it returns an AuthResult.
        new ApiV1Request("user.register")
                .buildParams("register_id", registerId, "confirm_code", confirmCode)
                .setResultClass(User.class)
                .call(listener);
    }

    /**
     * Регистрация по имени пользователя, почте и паролю.
     *
     * @param username Имя пользователя.
     * @param email    Почта.
     * @param password Пароль для аккаунта.
     * @param listener Слушатель запроса.
     */
    public static void register(String username, String email, String password, RequestListener listener) {
        // This form sends name, email and password, and the result is parsed as AuthResult.
        new ApiV1Request("user.register")
                .buildParams("user_name", username, "email", email, "password", password)
                .setResultClass(AuthResult.class)
                .call(listener);
    }

    /**
     * Регистрация по номеру телефона.
     *
     * @param registerId Уникальный идентификатор регистрации.
     * @param phone      Номер телефона для регистрации.
     * @param listener   Слушатель запроса.
     */
    public static void registerBySms(String registerId, String phone, RequestListener listener) {
        new ApiV1Request("user.sms.register")
                .buildParams("register_id", registerId, "phone", phone)
                .call(listener);
    }

    /**
     * Вход в аккаунт при помощи авторизации в соцсетях.
     *
     * @param type          Тип социальной сети.
     * @param code          Код авторизации в социальной сети.
     * @param redirectUrl   Значение параметра verifier.
     * @param listener      Слушатель запроса.
     */
    public static void socialAuth(String type, String code, String redirectUrl, RequestListener listener) {
        // The redirect URL is sent under the parameter name "verifier".
        new ApiV1Request("user.social.auth")
                .buildParams("type", type, "code", code, "verifier", redirectUrl)
                .call(listener);
    }

    /**
     * Completes a social registration with the register id and confirm code; the result is parsed
     * as User.
     */
    public static void completeSocialRegistration(String type, String registerId, String confirmCode, RequestListener listener) {
        new ApiV1Request("user.social.register")
                .buildParams("type", type, "register_id", registerId, "confirm_code", confirmCode)
                .setResultClass(User.class)
                .call(listener);
    }

    /**
     * Same method as completeSocialRegistration, but sends the social code, the verifier and a
     * chosen user name, with no result class.
     */
    public static void socialRegisterWithUsername(String type, String code, String redirectUrl, String username, RequestListener listener) {
        new ApiV1Request("user.social.register")
                .buildParams("type", type, "code", code, "verifier", redirectUrl, "user_name", username)
                .call(listener);
    }

}
