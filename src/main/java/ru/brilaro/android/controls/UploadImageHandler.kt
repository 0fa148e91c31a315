/*
 * Function object that uploads the image at a Uri's path through the writer view.
 */
package ru.brilaro.android.controls

import android.net.Uri

internal class UploadImageHandler(private val view: WriterView) : (Uri) -> Unit {
    override fun invoke(uri: Uri) = view.uploadImage(uri.path)
}
