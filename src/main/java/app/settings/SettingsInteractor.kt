/*
 * Thin layer over the settings repository: each method forwards to one repository call. The
 * settings-update methods choose which named fields of setSettings to send, converting enum-like
 * values to their codes. Reading and writing app settings and setting the profile flags are plain
 * calls; the rest are suspend functions.
 */
package app.settings

import ru.brilaro.android.data.settings.SettingsRepository
import ru.brilaro.android.data.settings.model.AppSettings
import ru.brilaro.android.data.settings.model.Settings
import ru.brilaro.android.data.settings.model.SocialNetwork

class SettingsInteractor(
        private val repository: SettingsRepository
) {

    fun getAppSettings(): AppSettings {
        return repository.getAppSettings()
    }

    fun setAppSettings(data: AppSettings): AppSettings {
        return repository.setAppSettings(data)
    }

    fun setNeedUpdateProfile(value: Boolean) {
        repository.setNeedUpdateProfile(value)
    }

    suspend fun isProfileUpdateNeeded() = repository.isNeedUpdateProfile()

    suspend fun getSettings() = repository.getSettings()

    suspend fun updateProfileInfo(info: String) = repository.setSettings(info = info)
    /**
     * Sends only the story group of fields; tagsFoldMode is sent as its type value, not the object
     * itself.
     */
    suspend fun updateStorySettings(settings: Settings) = repository.setSettings(
            tagsFoldMode = settings.tagsFoldMode.type,
            minRatingStories = settings.minRatingStories,
            autoExpandStories = settings.autoExpandStories,
            autoPlayStoryGif = settings.autoPlayStoryGif,
            showAdultStories = settings.showAdultStories,
            showHorrorStories = settings.showHorrorStories
    )

    /**
     * Sends only the comment group: the sort order goes as commentSort's code, together with the
     * rating and branch-depth limits.
     */
    suspend fun updateCommentSettings(settings: Settings) = repository.setSettings(
            commentsSortOrder = settings.commentSort.code,
            minRatingComments = settings.minRatingComments,
            maxCommentsBranchDepth = settings.maxCommentsBranchDepth
    )

    suspend fun requestRemoveAccountType() = repository.requestRemoveAccountType()

    suspend fun removeAccountByPassword(password: String) = repository.removeAccountByPassword(password)

    suspend fun removeAccountByCode(type: Int, code: String) = repository.removeAccountByCode(type, code)

    suspend fun removeAccountBySocial(type: SocialNetwork, code: String, email: String?) = repository.removeAccountBySocial(type, code, email)

    suspend fun restoreAccount() = repository.restoreAccount()

    fun setProfileDeletedInfo() {
        repository.setProfileDeletedInfo()
    }

    suspend fun removeProfileBackground() = repository.removeProfileBackground()

    /**
     * The Int is sent as feedMode, the only field this call passes to setSettings.
     */
    suspend fun updateIntSetting(value: Int) = repository.setSettings(feedMode = value)

    suspend fun confirmPhone(phone: String, code: String) = repository.confirmPhone(phone, code)
    /**
     * Argument order differs from the repository: setPhone takes the phone first, then the
     * password.
     */
    suspend fun changePhone(password: String, phone: String) = repository.setPhone(phone, password)
    suspend fun checkEmail(email: String) = repository.checkEmail(email)
    suspend fun changePassword(oldPassword: String, newPassword: String?) = repository.setPassword(oldPassword, newPassword)
    suspend fun setName(firstName: String, secondName: String) = repository.setName(firstName, secondName)
    /**
     * firstName is sent as profileName, and secondName keeps its own name.
     */
    suspend fun updateSettingsText(firstName: String, secondName: String) = repository.setSettings(secondName = secondName, profileName = firstName)
    /**
     * isAdult is sent as the isEighteenOlder field.
     */
    suspend fun updateAdultContentFlag(isAdult: Boolean) = repository.setSettings(isEighteenOlder = isAdult)
}
