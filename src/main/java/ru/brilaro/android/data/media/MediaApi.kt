package ru.brilaro.android.data.media

import ld.k_2

import retrofit2.http.Body
import retrofit2.http.POST

interface MediaApi {
    /**
     * A leading slash resolves against the base URL host root, dropping any base path.
     */
    @POST("/file.upload")
    fun uploadFile(@Body request: FileLoadRequest): k_2<RawFileResponse>

    @POST("/video.upload")
    fun uploadVideo(@Body request: VideoLoadRequest): k_2<RawVideoResponse>

    @POST("/video.preview.get")
    fun getVideoPreview(@Body request: VideoPreviewRequest): k_2<RawVideoDetailsData>
}
