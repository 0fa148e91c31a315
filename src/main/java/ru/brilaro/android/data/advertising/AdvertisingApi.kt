package ru.brilaro.android.data.advertising

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import ru.brilaro.android.data.RawResultResponse

/**
 * Рекламная сеть
 *
 * id, token, hash
 */
interface AdvertisingApi {

    /**
     * Подсчитать клик по рекламе
     *
     * adv_id - id рекламы.
     * story_id - id поста, на котором находится реклама
     * user_id - id пользователя, если авторизирован
     */
    @POST("/click.save")
    fun saveAdClick(@Body request: AdClickRequest): Observable<RawResultResponse>

    /**
     * Подсчитать показ рекламы
     */
    @POST("/view.save")
    fun saveAddView(@Body request: AdViewRequest): Observable<RawResultResponse>

}
