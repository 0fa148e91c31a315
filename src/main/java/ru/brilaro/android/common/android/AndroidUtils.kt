/*
 * Turns a URI into a local File where it can and converts HTML strings to styled text.
 * resolveUriToFile branches on the URI scheme: it returns null for remote URIs, wraps the path for
 * file URIs, looks up the media data column for content URIs, and copies the stream to a file for
 * the remaining android.resource scheme.
 */
package ru.brilaro.android.common.android

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Html
import java.io.File

// True when the URI is not backed by a local file, an app resource or a content provider
val Uri.isRemoteUri: Boolean
    get() = scheme !in listOf(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)

@Suppress("DEPRECATION")
fun Uri.resolveUriToFile(context: Context, tempFile: File? = null): File? {
    if (isRemoteUri) return null
    return if (this.scheme == ContentResolver.SCHEME_FILE) {
        File(path.orEmpty())
    } else if (this.scheme == ContentResolver.SCHEME_CONTENT) {
        var filePath: String? = null
        context.contentResolver.query(this, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.Images.Media.DATA)
            // The path is read only if the cursor has the column and at least one row; otherwise
            // filePath stays null.
            if (column >= 0 && it.moveToFirst()) {
                filePath = it.getString(column)
            }
        }
        // A missing path gives a File with an empty path, not null.
        File(filePath.orEmpty())
    } else {
        // Copies the stream into a file (a new cache file unless one is given)
        val mime = context.contentResolver.getType(this) ?: return null
        val inputStream = context.contentResolver.openInputStream(this) ?: return null
        // Only the part before the slash becomes the suffix, so "image/png" yields ".image".
        val fileName = mime.split("/").firstOrNull().orEmpty()
        // A caller-supplied tempFile is overwritten; otherwise the timestamped file stays in
        // cacheDir for the caller to delete.
        val temp = (tempFile ?: File.createTempFile("tempFile_${System.currentTimeMillis()}", ".$fileName", context.cacheDir))
            .also { temp ->
                temp.outputStream().use { output ->
                    inputStream.use { input -> input.copyTo(output) }
                }
            }
        temp
    }
}

fun String.toSpanned(): CharSequence {
    // API 24 and later need the explicit legacy mode flag, while older versions only have the
    // one-argument overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}
