/*
 * Creates uniquely named JPEG temp files in the app's external Pictures folder and remembers the
 * absolute path of the most recent one.
 */
package ru.brilaro.android.common.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PhotoFileFactory{
	/**
	 * Reading this before any createImageFile call throws UninitializedPropertyAccessException.
	 */
	lateinit var  photoPath:String

	fun createImageFile(context: Context): File {
		val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
		return File.createTempFile(
			"JPEG_${timeStamp}_",
			".jpg",
			context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).apply {
				photoPath = absolutePath
		}
	}
}
