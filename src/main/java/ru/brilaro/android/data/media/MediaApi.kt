/*
 * Retrofit interface that posts request bodies to three endpoints, each returning an RxJava Single
 * that emits one parsed response or an error.
 */
package ru.brilaro.android.data.media

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface MediaApi {
    @POST("/file.upload")
    fun uploadFile(@Body request: FileLoadRequest): Single<RawFileResponse>

    @POST("/video.upload")
    fun uploadVideo(@Body request: VideoLoadRequest): Single<RawVideoResponse>

    @POST("/video.preview.get")
    fun getVideoPreview(@Body request: VideoPreviewRequest): Single<RawVideoDetailsData>
}
