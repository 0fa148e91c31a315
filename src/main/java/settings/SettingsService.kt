/*
 * Thin layer between the settings screens and SettingsRepository. App settings are read and
 * written synchronously, and account settings through suspend calls that return the server's
 * Settings. save sends the post and comment preferences as one batch, while the single-field
 * methods send only their own field.
 */
package settings

import ru.brilaro.android.data.settings.SettingsRepository
import ru.brilaro.android.data.settings.model.AppSettings
import ru.brilaro.android.data.settings.model.Settings

/**
 * Account and app settings for the settings screens.
 */
class SettingsService(private val repository: SettingsRepository) {

    /**
     * Synchronous, unlike the account calls below, so it can be read outside a coroutine.
     */
    fun getAppSettings(): AppSettings = repository.getAppSettings()

    /**
     * Callers should keep the returned AppSettings, which is the repository's result of the write.
     */
    fun saveAppSettings(settings: AppSettings): AppSettings = repository.setAppSettings(settings)

    suspend fun load(): Settings = repository.getSettings()

    /** Sends the post and comment settings of the given Settings; the server's copy comes back. */
    suspend fun save(settings: Settings): Settings = repository.setSettings(
        tagsFoldMode = settings.tagsFoldMode.type,
        minRatingComments = settings.minRatingComments,
        minRatingStories = settings.minRatingStories,
        communityMinRating = settings.communityMinRating,
        storiesOnPage = settings.storiesOnPage,
        autoExpandStories = settings.autoExpandStories,
        autoPlayStoryGif = settings.autoPlayStoryGif,
        autoPlayCommentGif = settings.autoPlayCommentGif,
        showAdultStories = settings.showAdultStories,
        commentsSortOrder = settings.commentSort.code,
        showAdultSwitcher = settings.showAdultSwitcher,
        showHorrorStories = settings.showHorrorStories,
        hideLargeCommentsBranches = settings.hideLargeCommentsBranches,
        maxCommentsBranchDepth = settings.maxCommentsBranchDepth,
        showScrollTopButton = settings.showScrollTopButton,
        hideVisitedStories = settings.hideVisitedStories,
    )

    suspend fun updateAboutUser(about: String): Settings = repository.setSettings(info = about)

    suspend fun changeEmail(password: String, email: String): Settings =
        repository.setSettings(secondName = email, profileName = password)

    /**
     * Mind the argument order: the new password comes first, then the current one, passed on in
     * that order to setPassword.
     */
    suspend fun changePassword(newPassword: String, currentPassword: String) =
        repository.setPassword(newPassword, currentPassword)

    /** Returns the session id the confirmation step needs. */
    suspend fun changePhone(phone: String, password: String): String = repository.setPhone(phone, password).id

    /**
     * Second step after changePhone: the session id it returned goes here, together with the code
     * the user received.
     */
    suspend fun confirmPhone(code: String, sessionId: String): Settings = repository.confirmPhone(code, sessionId)
}
