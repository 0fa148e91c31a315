/*
 * Creates uniquely named MP4 files in the app's external pictures directory and keeps the absolute
 * path of the most recent one.
 */
package ru.brilaro.android.common.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VideoFileUtils {

    /**
     * Set by each createVideoFile call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastVideoPath: String

    fun createVideoFile(context: Context): File {
        // Create a video file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // Null when external storage is unavailable, and createTempFile then uses the system temp
        // directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val videoFile = File.createTempFile(
            "video${timeStamp}_",  // prefix
            ".mp4",         // suffix
            storageDir      // directory
        )

        lastVideoPath = videoFile.absolutePath

        return videoFile
    }
}
