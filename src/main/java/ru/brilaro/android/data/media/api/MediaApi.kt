/*
 * Declares Retrofit endpoints for media: multipart file and video uploads sent to a
 * caller-supplied URL, and a JSON preview lookup at a fixed path. Upload parameters travel as
 * query strings beside the single multipart part. Each call is suspend, so it must run inside a
 * coroutine.
 */
package ru.brilaro.android.data.media.api

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface MediaApi {

    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @Query("uid") uid: String,
        @Query("user_id") userId: Int,
        @Query("new_sort") newSort: Int,
        @Query("id") configId: String,
        @Query("type") type: String,
        @Query("hash") hash: String,
        @Query("token") token: String,
    ): CommonRawFileResponse

    /**
     * Unlike uploadFile, this sends no uid or type query.
     */
    @Multipart
    @POST
    suspend fun uploadVideo(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @Query("user_id") userId: Int,
        @Query("new_sort") newSort: Int,
        @Query("id") configId: String,
        @Query("hash") hash: String,
        @Query("token") token: String,
    ): CommonRawVideoResponse

    @POST("/v1/video.preview.get")
    suspend fun getVideoPreview(@Body request: VideoPreviewRequest): CommonRawLinkVideoResponse
}
