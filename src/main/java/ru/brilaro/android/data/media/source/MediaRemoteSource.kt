/*
 * Each upload reads the user id, builds a multipart part, computes its own signature with
 * SigningInterceptor.hash, calls the API, throws on a response error and maps the raw answer to a
 * domain model. The signing is done here because SigningInterceptor only adds headers to upload
 * calls. Missing response fields become defaults rather than failures.
 */
package ru.brilaro.android.data.media.source

import android.content.Context
import android.net.Uri
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.RawError
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.SigningInterceptor
import ru.brilaro.android.data.media.api.MediaApi
import ru.brilaro.android.data.media.api.RawFileData
import ru.brilaro.android.data.media.api.RawLinkVideoInfo
import ru.brilaro.android.data.media.api.RawVideoResponse
import ru.brilaro.android.data.media.api.VideoPreviewRequest
import ru.brilaro.android.data.media.api.toDomain
import ru.brilaro.android.data.media.model.FileData
import ru.brilaro.android.data.media.model.FileResponse
import ru.brilaro.android.data.media.model.FileType
import ru.brilaro.android.data.media.model.LinkVideoInfo
import ru.brilaro.android.data.media.model.VideoResponse
import ru.brilaro.android.data.media.model.getSource
import ru.brilaro.android.server.ApiHostConfig

/**
 * Uploads go as multipart to <host>/v1/file.upload and /v1/video.upload with the signature in the
 * query (hash over the other query values, token = current millis); the link preview is a plain
 * JSON call. A response error becomes a ServerException.
 */
class MediaRemoteSource(
    private val api: MediaApi,
    private val authStorage: AuthStorage,
    private val context: Context,
) {

    suspend fun uploadFile(file: File, fileType: FileType, uploadFileType: String): FileResponse {
        val userId = authStorage.getUserId()
        // The same token string must go into the hash and into the query, so it is taken once
        // here.
        val token = System.currentTimeMillis().toString()
        val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        // CLIENT_ID is sent but not hashed. Order here does not matter since hash sorts the
        // values; e.g. "post", "42", "1", "png" are joined as "1,42,post,png".
        val hash = SigningInterceptor.hash(
            "file.upload", token, listOf(uploadFileType, userId.toString(), NEW_SORT.toString(), fileType.type)
        )
        val response = api.uploadFile(
            ApiHostConfig.apiV1Url + "file.upload", part, uploadFileType, userId, NEW_SORT, CLIENT_ID, fileType.type, hash, token
        )
        // The error is checked before the response is read; with no error, a null response still
        // maps to a result.
        response.error?.let { throw it.toException() }
        // A missing small or large entry becomes a FileData with empty strings, a null size and
        // isAnimatedImage false.
        return FileResponse(response.response?.small.toDomain(), response.response?.large.toDomain())
    }

    suspend fun uploadVideo(uri: Uri): VideoResponse {
        val userId = authStorage.getUserId()
        val token = System.currentTimeMillis().toString()
        val resolver = context.contentResolver
        // The whole video is read into memory; a null stream from the resolver throws
        // IllegalArgumentException.
        val bytes = requireNotNull(resolver.openInputStream(uri)) { "Cannot open $uri" }.use { it.readBytes() }
        // The name falls back to "video"; an unknown type leaves the body without a media type.
        val part = MultipartBody.Part.createFormData(
            "video", uri.lastPathSegment ?: "video", bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
        )
        // Only the user id and NEW_SORT are hashed for video, e.g. user 42 gives "1,42".
        val hash = SigningInterceptor.hash("video.upload", token, listOf(userId.toString(), NEW_SORT.toString()))
        val response = api.uploadVideo(
            ApiHostConfig.apiV1Url + "video.upload", part, userId, NEW_SORT, CLIENT_ID, hash, token
        )
        response.error?.let { throw it.toException() }
        return response.response.toDomain()
    }

    /**
     * A missing preview keeps the requested link as its url.
     */
    suspend fun getPreview(url: String): LinkVideoInfo {
        val response = api.getVideoPreview(VideoPreviewRequest(url))
        response.error?.let { throw it.toException() }
        return response.response.toDomain(url)
    }

    /**
     * A missing message_code becomes -1 and a missing message an empty string.
     */
    private fun RawError.toException() = ServerException(message.orEmpty(), message_code ?: -1)

    private fun RawFileData?.toDomain() = FileData(
        fileUrl = this?.file_url.orEmpty(),
        fileName = this?.file_name.orEmpty(),
        fileSize = this?.file_size,
        imageSize = this?.image_size.orEmpty(),
        isAnimatedImage = this?.is_animated_image ?: false,
    )

    /**
     * A missing fid gives -1; a missing mp4 or webm gives an empty FileData, never null.
     */
    private fun RawVideoResponse?.toDomain() = VideoResponse(
        videoId = this?.fid ?: -1,
        width = this?.width,
        height = this?.height,
        previewUrl = this?.thumb.orEmpty(),
        duration = this?.duration ?: 0L,
        isMuted = this?.is_muted ?: false,
        mp4 = this?.mp4.toDomain(),
        webm = this?.webm.toDomain(),
    )

    /** The source comes from the link's host name, e.g. "www.youtube.com" gives "youtube". */
    private fun RawLinkVideoInfo?.toDomain(link: String) = LinkVideoInfo(
        url = this?.url ?: link,
        thumb = this?.thumb.orEmpty(),
        duration = this?.duration ?: 0L,
        source = getSource(Uri.parse(link).host.orEmpty().removePrefix("www.").substringBefore('.')),
    )

    private companion object {
        // Sent as its own query value and hashed as the text "1".
        const val NEW_SORT = 1
        const val CLIENT_ID = "YOUR_CLIENT_ID"
    }
}
