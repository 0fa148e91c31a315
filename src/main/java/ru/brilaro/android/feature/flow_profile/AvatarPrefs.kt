/*
 * Hands the own-profile avatar URL from the profile screen to a later reader through private
 * shared preferences. A flag makes each saved URL readable once.
 */
package ru.brilaro.android.feature.flow_profile

import android.content.Context
import androidx.core.content.edit

fun consumeAvatarUrl(context: Context): String {
    val prefs = context.getSharedPreferences("SHARE_AVATAR_PREFS", Context.MODE_PRIVATE)
    val avatarUrl = prefs.getString("KEY_AVATAR_URL", "")
    // The flag is cleared on read, so a second call returns "" until saveAvatarUrl runs again.
    return if (prefs.getBoolean("KEY_NEED_AVATAR_UPDATE", false)) {
        prefs.edit {
            putBoolean("KEY_NEED_AVATAR_UPDATE", false)
        }
        avatarUrl.orEmpty()
    } else {
        ""
    }
}

fun saveAvatarUrl(context: Context, avatarUrl: String) {
    // Writing the URL and the flag in one edit block keeps them in step.
    val prefs = context.getSharedPreferences("SHARE_AVATAR_PREFS", Context.MODE_PRIVATE) ?: return
    prefs.edit {
        putBoolean("KEY_NEED_AVATAR_UPDATE", true)
        putString("KEY_AVATAR_URL", avatarUrl)
    }
}
