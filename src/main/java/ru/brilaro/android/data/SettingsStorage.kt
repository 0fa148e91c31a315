/*
 * Each property reads its key from the private preferences file on every access, falling back to a
 * default when the key is absent. Each setter writes one key with apply, so the new value is
 * visible to the next read at once while the disk write happens in the background. Nothing is
 * cached in this class.
 */
package ru.brilaro.android.data

import android.content.Context
import app.settings.model.ThemeMode
import ru.brilaro.android.data.post.model.PostSection

/**
 * The app's own settings kept in SharedPreferences("SETTINGS_PREFS"). Defaults match
 * AppSettings.EMPTY: light theme, text size code 0, the BEST section, tags below the post.
 */
class SettingsStorage(context: Context) {

    private val prefs = context.getSharedPreferences("SETTINGS_PREFS", Context.MODE_PRIVATE)

    /**
     * Stored as the enum's integer code; a missing key reads as the code of ThemeMode.LIGHT.
     */
    var colorTheme: ThemeMode
        get() = ThemeMode.fromCode(prefs.getInt(KEY_COLOR_THEME, ThemeMode.LIGHT.code))
        set(value) = prefs.edit().putInt(KEY_COLOR_THEME, value.code).apply()

    var textSize: Int
        get() = prefs.getInt(KEY_TEXT_SIZE, 0)
        set(value) = prefs.edit().putInt(KEY_TEXT_SIZE, value).apply()

    /**
     * A missing key and a stored code that matches no PostSection both give BEST, so reading never
     * fails on an unknown value.
     */
    var defaultSection: PostSection
        get() = prefs.getString(KEY_DEFAULT_SECTION, null)
            ?.let { code -> PostSection.values().firstOrNull { it.code == code } }
            ?: PostSection.BEST
        set(value) = prefs.edit().putString(KEY_DEFAULT_SECTION, value.code).apply()

    var showTagsOnTop: Boolean
        get() = prefs.getBoolean(KEY_SHOW_TAGS_ON_TOP, false)
        set(value) = prefs.edit().putBoolean(KEY_SHOW_TAGS_ON_TOP, value).apply()

    var profileDeleted: Boolean
        get() = prefs.getBoolean(KEY_PROFILE_DELETED, false)
        set(value) = prefs.edit().putBoolean(KEY_PROFILE_DELETED, value).apply()

    var needUpdateProfile: Boolean
        get() = prefs.getBoolean(KEY_NEED_UPDATE_PROFILE, false)
        set(value) = prefs.edit().putBoolean(KEY_NEED_UPDATE_PROFILE, value).apply()

    /**
     * These strings name the stored entries; renaming one leaves earlier saved values unread, so
     * those settings return to their defaults.
     */
    private companion object {
        const val KEY_COLOR_THEME = "KEY_COLOR_THEME"
        const val KEY_TEXT_SIZE = "KEY_TEXT_SIZE"
        const val KEY_DEFAULT_SECTION = "KEY_DEFAULT_SECTION"
        const val KEY_SHOW_TAGS_ON_TOP = "KEY_SHOW_TAGS_ON_TOP"
        const val KEY_PROFILE_DELETED = "KEY_PROFILE_DELETED"
        const val KEY_NEED_UPDATE_PROFILE = "KEY_NEED_UPDATE_PROFILE"
    }
}
