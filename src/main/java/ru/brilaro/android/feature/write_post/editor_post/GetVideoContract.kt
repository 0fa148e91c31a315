package ru.brilaro.android.feature.write_post.editor_post

/**
 * Opens the system picker for one or more videos; the result is the picked uris.
 */
class GetVideoContract : GetImagesContract() {
    override val mimeType = "video/*"
}
