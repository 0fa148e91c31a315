/*
 * Takes the files returned by the media picker and sends each one to the writer view, either as an
 * animated GIF upload or as a plain image upload, depending on the MediaUtils check. A picker
 * error shows a loading-error message, and a cancellation is only logged.
 */
package ru.brilaro.android.controls

import android.app.Activity
import android.net.Uri
import android.util.Log
import com.briletec.utils.ViewUtils
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.MediaSource
import pl.aprilapps.easyphotopicker.MediaFile
import ru.brilaro.android.R
import ru.brilaro.android.utils.MediaUtils

internal class GifPickerCallback(private val view: WriterView) : DefaultCallback() {
    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
        for (mediaFile in imageFiles) {
            val file = mediaFile.file
            val path = file.absolutePath
            if (MediaUtils.isAnimatedGif(view.context, Uri.fromFile(file)))
                // A local GIF passes its own path as both the GIF path and the preview path.
                view.uploadGif(path, path)
            else
                view.uploadImage(path)
        }
    }


    override fun onError(error: Throwable, source: MediaSource) {
        ViewUtils.showMessage(view.context as Activity, R.string.loading_error)
        error.printStackTrace()
    }

    override fun onCanceled(source: MediaSource) {
        Log.i("Cancelled", "d")
    }
}
