/*
 * Keeps the signed-in user's short data as Gson JSON in private shared preferences and copies it
 * into the Settings manager singleton. Reading parses the stored string and returns null when
 * parsing throws. Writing stores or removes the entry, then rebuilds or clears the Settings user
 * and saves it.
 */
package ru.brilaro.android.data

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import ru.brilaro.android.data.user.model.UserShortData
import ru.brilaro.android.model.user.User
import ru.brilaro.android.utils.AppUtils

class AuthStorage(private val context: Context) {
    companion object {
        const val KEY_USER = "KEY_USER"
        const val AUTH_PREFS = "AUTH_PREFS"
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String? {
        // Reads the platform ANDROID_ID; the lint suppression covers the warning about hardware
        // identifiers.
        return Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
        )
    }

    var user: UserShortData?
        get() =
            try {
                val strData = context
                        .getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE)
                        .getString(KEY_USER, "")
                Gson().fromJson(strData, UserShortData::class.java)
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
        set(value) {
            try {
                Gson().let { gson ->
                    with(context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE).edit()) {
                        value?.let {
                            // A non-null value is serialized, while null removes the key so that a
                            // later read finds no user.
                            putString(KEY_USER, gson.toJson(value))
                        } ?: remove(KEY_USER)
                        // apply writes in the background, so the setter does not wait for the
                        // write.
                        apply()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Runs even if the preference write threw, and copies the fields into a new User;
            // rating is converted with toInt.
            value?.let { user ->
                ru.brilaro.android.model.managers.Settings.getInstance().user = User().apply {
                    id = user.userId
                    name = user.userName
                    avatar = user.avatar
                    rating = user.rating.toInt()
                    subscribersCount = user.subscribersCount
                    isAddCommentPhotoBan = user.isAddCommentPhotoBan
                    minRatingToAddCommentPhoto = user.minRatingToAddCommentPhoto
                    isActiveDraft = user.isActiveStoryDraft
                }
            } ?: run {
                ru.brilaro.android.model.managers.Settings.getInstance().user = null
            }

            // Saved in both branches, so clearing the user is also persisted.
            ru.brilaro.android.model.managers.Settings.getInstance().save()
        }

    /**
     * Reads the id through AppUtils, not from the stored user.
     */
    fun getUserId(): Int = AppUtils.getUserId()
}
