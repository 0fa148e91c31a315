package ru.brilaro.android.data.auth

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.RawUserShortDataResponse

/**
 * Авторизация, выходы, регистрация
 *
 * id, token, hash
 */
interface AuthApi {

    /**
     * Авторизация пользователя
     *
     * required: id, token, hash, user_name, password
     */
    @POST("/user.auth")
    fun auth(@Body request: UserAuthRequest): Observable<RawUserShortDataResponse>

    /**
     * Регистрация пользователя
     */
    @POST("/user.register")
    fun register(@Body request: UserRegisterRequest): Observable<RawUserShortDataResponse>

    /**
     * Начать регистрацию пользователя по номеру телефона через SMS
     */
    @POST("/user.sms.register")
    fun smsRegister(@Body request: UserSmsRegisterRequest): Observable<RawUserSmsRegisterResponse>

    /**
     * Авторизация пользователя через соц.сеть
     */
    @POST("/user.social.auth")
    fun socialAuth(@Body request: UserSocialAuthRequest): Observable<RawUserShortDataResponse>

    /**
     * Регистрация пользователей через соц.сеть
     */
    @POST("/user.social.register")
    fun socialRegister(@Body request: UserSocialRegisterRequest): Observable<RawUserShortDataResponse>

    /**
     * Запросить восстановление пароля
     *
     * required: ..., user_name, email, phone, register_id, confirmCode, password
     */
    @POST("/user.password.recovery")
    fun passwordRecovery(@Body request: UserPasswordRecoveryRequest): Observable<RawResultResponse>

    /**
     * Разлогинить пользователя
     *
     * required: id, token, hash
     */
    @POST("/user.logout")
    fun logout(@Body request: UserLogoutRequest): Observable<RawResultResponse>

}
