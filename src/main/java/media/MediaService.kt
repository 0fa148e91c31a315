/*
 * Thin suspend wrapper over MediaRepository: each method hands straight to the repository, and the
 * two list uploads choose the FileType so callers need not.
 */
package media

import android.net.Uri
import ru.brilaro.android.data.media.MediaRepository
import ru.brilaro.android.data.media.model.FileResponse
import ru.brilaro.android.data.media.model.FileType
import ru.brilaro.android.data.media.model.LinkVideoInfo
import ru.brilaro.android.data.media.model.VideoResponse

/**
 * Uploads and video-link lookups for the screens; results are keyed by the local Uri.
 */
class MediaService(private val repository: MediaRepository) {

    /** Comment images. */
    suspend fun upload(uris: List<Uri>): Map<Uri, FileResponse> =
        repository.uploadImages(uris, FileType.COMMENT_IMAGE)

    /** Post images. */
    suspend fun uploadImages(uris: List<Uri>): Map<Uri, FileResponse> =
        repository.uploadImages(uris, FileType.POST_IMAGE)

    /**
     * Uploads a single file with the caller's own FileType; the result is still a map, keyed by
     * that Uri.
     */
    suspend fun uploadImage(uri: Uri, fileType: FileType): Map<Uri, FileResponse> =
        repository.uploadImage(uri, fileType)

    suspend fun uploadVideos(uris: List<Uri>): Map<Uri, VideoResponse> = repository.uploadVideos(uris)

    /**
     * Looks up a linked video's details by its URL through the repository's preview call.
     */
    suspend fun getVideoInfo(url: String): LinkVideoInfo = repository.getPreview(url)
}
