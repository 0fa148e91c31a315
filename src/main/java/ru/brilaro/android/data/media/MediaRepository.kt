/*
 * Uploads content Uris through MediaRemoteSource and keys each result by its source Uri. Images
 * are first resolved to Files via the Context and sent with a fixed type tag; videos pass their
 * Uri straight through.
 */
package ru.brilaro.android.data.media

import android.content.Context
import android.net.Uri
import ru.brilaro.android.common.android.resolveUriToFile
import ru.brilaro.android.data.media.model.FileResponse
import ru.brilaro.android.data.media.model.FileType
import ru.brilaro.android.data.media.model.LinkVideoInfo
import ru.brilaro.android.data.media.model.VideoResponse
import ru.brilaro.android.data.media.source.MediaRemoteSource
import java.io.File
import java.io.FileNotFoundException

class MediaRepository(private val mediaRemoteSource: MediaRemoteSource, private val context: Context) {

    private companion object {
        @Deprecated("DEPRECATED")
        const val UPLOAD_FILE_TYPE = "image"
    }

    private suspend fun uploadFile(file: File, fileType: FileType, uploadFileType: String): FileResponse {
        return mediaRemoteSource.uploadFile(file, fileType, uploadFileType)
    }

    private suspend fun uploadVideo(uri: Uri): VideoResponse {
        return mediaRemoteSource.uploadVideo(uri)
    }

    suspend fun getPreview(url: String): LinkVideoInfo {
        return mediaRemoteSource.getPreview(url)
    }

    @Throws(FileNotFoundException::class)
    suspend fun uploadImage(uri: Uri, fileType: FileType): Map<Uri, FileResponse> {
        // If the Uri resolves to null, the result is an empty map rather than an error.
        return listOfNotNull(
                uri.resolveUriToFile(context)
                        ?.let { uri to it }
        ).map { (uri, file) -> uri to uploadFile(file, fileType, UPLOAD_FILE_TYPE) }
                .toMap()
    }

    @Throws(FileNotFoundException::class)
    suspend fun uploadImages(uris: List<Uri>, fileType: FileType): Map<Uri, FileResponse> {
        // Unresolvable Uris are silently dropped. Uploads then run one at a time in list order,
        // and a duplicate Uri keeps only its last result.
        return uris.mapNotNull { it.resolveUriToFile(context)
                ?.let { file -> it to file } }
                .map { (uri, file) -> uri to uploadFile(file, fileType, UPLOAD_FILE_TYPE) }
                .toMap()
    }

    suspend fun uploadVideos(uris: List<Uri>): Map<Uri, VideoResponse> {
        // Uploads run one at a time; an exception from any of them aborts the rest and returns no
        // partial map.
        return uris.map { it to uploadVideo(it) }.toMap()
    }

}
