/*
 * Reads and writes app preferences through a SettingsStorage and gathers theme, text size, default
 * post section and the tags-on-top flag into an AppSettings snapshot. The four methods marked
 * @Synchronized share the instance lock, so a write of all four fields and the read that follows
 * it run as one unit for other synchronized callers.
 */
package ru.brilaro.android.data.settings.source

import app.settings.model.ThemeMode
import ru.brilaro.android.data.SettingsStorage
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.settings.model.AppSettings

class SettingsLocalSource(
    private val settingsStorage: SettingsStorage,
) {

    @Synchronized
    fun getAppSettings(): AppSettings {
        val themeMode: ThemeMode = settingsStorage.colorTheme
        val textSize: Int = settingsStorage.textSize
        val defaultSection: PostSection = settingsStorage.defaultSection
        val shouldShowTagsOnTop: Boolean = settingsStorage.showTagsOnTop

        return AppSettings(
            colorTheme = themeMode,
            showTagsOnTop = shouldShowTagsOnTop,
            textSize = textSize,
            defaultSection = defaultSection
        )
    }

    @Synchronized
    fun getProfileDeletedInfo(): Boolean {
        return settingsStorage.profileDeleted
    }

    suspend fun isNeedUpdateProfile(): Boolean = settingsStorage.needUpdateProfile

    @Synchronized
    fun setAppSettings(
        colorTheme: ThemeMode,
        textSize: Int,
        defaultSection: PostSection,
        showTagsOnTop: Boolean
    ): AppSettings {
        settingsStorage.colorTheme = colorTheme
        settingsStorage.textSize = textSize
        settingsStorage.defaultSection = defaultSection
        settingsStorage.showTagsOnTop = showTagsOnTop

        // Re-reads storage so the returned snapshot shows what storage now holds, not just the
        // arguments; the JVM lock is reentrant, so calling the synchronized getter from here does
        // not deadlock.
        return getAppSettings()
    }

    fun setNeedUpdateProfile(
        needUpdateProfile: Boolean,
    ) {
        settingsStorage.needUpdateProfile = needUpdateProfile
    }

    @Synchronized
    fun setProfileDeleted() {
        settingsStorage.profileDeleted = true
    }

}
