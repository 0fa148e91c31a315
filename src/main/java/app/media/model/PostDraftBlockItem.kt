/*
 * Models the blocks of a post draft as a closed set of text, image and video items, each with an
 * id; image and video items also carry progress and success flags.
 */
package app.media.model

import android.net.Uri
import ru.brilaro.android.data.media.model.VideoSource

sealed class PostDraftBlockItem {
  data class TextItem(
    val id: String,
    val text: String
  ) : PostDraftBlockItem()

  data class ImageItem(
    val id: String,
    val uri: Uri?,
    val url: String,
    val isProgress: Boolean,
    val isSuccess: Boolean
  ) : PostDraftBlockItem()

  data class VideoItem(
    val id: String,
    val durationSeconds: Long,
    val videoPath: String,
    val videoPreview: String,
    val duration: String,
    val source: VideoSource,
    val isProgress: Boolean,
    val isSuccess: Boolean,
    val videoUri: Uri?
  ) : PostDraftBlockItem()
}
