package logging

import android.util.Log

/**
 * Debug log of the new screens' view models.
 */
object Logger {
    fun log(message: String) {
        Log.d("Brilaro", message)
    }
}
