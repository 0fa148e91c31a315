/*
 * Accepts PNG or JPEG images committed by a soft keyboard and passes each to onImageSelected as a
 * file Uri. onCreateInputConnection advertises those MIME types and wraps the connection with a
 * commit listener. That listener requests read permission when flagged, copies the content through
 * processImage into the app's external Downloads directory, then releases the permission.
 */
package ru.brilaro.android.controls

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.util.AttributeSet
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class ImageInputEditText(context: Context, attributes: AttributeSet) :
    StyleEditText(context, attributes) {

    companion object {
        const val IMAGE_EXTENSION = "IMAGE_EXTENSION"
    }

    var onImageSelected: (Uri) -> Unit = {}

    /**
     * Any scheme other than file, android.resource or content counts as external, and toFile then
     * returns null for it.
     */
    private fun Uri.isExternal(): Boolean = this.scheme != ContentResolver.SCHEME_FILE &&
            this.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE &&
            this.scheme != ContentResolver.SCHEME_CONTENT

    private fun processImage(uri: Uri): Uri {
        // The file name comes from the Uri's last segment; a missing or empty segment is replaced
        // by a random UUID, and the IMAGE_EXTENSION text is appended unless the name already ends
        // with it, ignoring case.
        var lastSegment = uri.lastPathSegment?.let { File(it).name } ?: ""
        if (lastSegment.isEmpty()) {
            lastSegment = UUID.randomUUID().toString() + IMAGE_EXTENSION
        } else if (!lastSegment.endsWith(IMAGE_EXTENSION, true)) {
            lastSegment += IMAGE_EXTENSION
        }
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (folder != null && !folder.exists()) folder.mkdirs()
        val file = File(folder, lastSegment)
        uri.toFile(context, file)
        return Uri.fromFile(file)
    }

    private fun Uri.toFile(context: Context, outputFile: File? = null): File? {
        if (isExternal()) return null
        if (this.scheme == ContentResolver.SCHEME_FILE) return File(this.path ?: "")
        context.contentResolver.openInputStream(this)?.let { fileStream ->
            val mimeType = context.contentResolver.getType(this) ?: run {
                fileStream.close()
                return null
            }
            // The text after the last slash, e.g. png for image/png, is used only as the suffix of
            // a temp file when no output file is given.
            val extension = mimeType.split("/").last()
            val file = outputFile ?: File.createTempFile(
                "tempFile_${System.currentTimeMillis()}", ".$extension", context.cacheDir
            )
            FileOutputStream(file).use { output ->
                fileStream.use { input -> input.copyTo(output) }
            }
            return file
        }
        return null
    }

    /**
     * Runs body and turns any Exception into null, logging its message only when printStacktrace
     * is true.
     */
    fun <T> getOrNull(printStacktrace: Boolean = false, body: () -> T?): T? = try {
        body()
    } catch (@Suppress("SwallowedException") e: Exception) {
        if (printStacktrace) Log.e("ERROR", e.localizedMessage ?: "")
        null
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return super.onCreateInputConnection(outAttrs)?.let {
            EditorInfoCompat.setContentMimeTypes(
                outAttrs, arrayOf(
                    "image/png",
                    "image/jpeg",
                    "image/jpg",
                )
            )

            val actionCallback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->

                val lacksPermission = (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0

                // Permission is requested only on API 25 and later when the grant flag is set; a
                // failed request rejects the content by returning false.
                if (SDK_INT >= Build.VERSION_CODES.N_MR1 && lacksPermission) {
                    try {
                        inputContentInfo.requestPermission()
                    } catch (_: Exception) {
                        return@OnCommitContentListener false // return false if failed
                    }
                }
                onImageSelected(processImage(inputContentInfo.contentUri))
                getOrNull {
                    inputContentInfo.releasePermission()
                }
                return@OnCommitContentListener true
            }

            // If super returns no connection, null is returned and no MIME types are advertised.
            InputConnectionCompat.createWrapper(it, outAttrs, actionCallback)
        }
    }
}
