/*
 * Gives callers one entry point for settings by delegating each call to either the local or the
 * remote source, with no caching or state of its own. App-level display options and profile flags
 * go to SettingsLocalSource, while account settings, phone, password, name, social links and
 * account removal or restore go to SettingsRemoteSource. Remote calls are suspend functions, while
 * most local ones are plain calls. The three account-removal methods share one remote call and
 * differ only in the ConfirmType and the arguments they pass.
 */
package ru.brilaro.android.data.settings

import confirmation.ConfirmType

import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.auth.model.RegisterId
import ru.brilaro.android.data.settings.model.AppSettings
import ru.brilaro.android.data.settings.model.EmailValidationInfo
import ru.brilaro.android.data.settings.model.RemoveAccountType
import ru.brilaro.android.data.settings.model.Settings
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.settings.source.SettingsLocalSource
import ru.brilaro.android.data.settings.source.SettingsRemoteSource

class SettingsRepository(
    private val settingsRemoteSource: SettingsRemoteSource,
    private val settingsLocalSource: SettingsLocalSource
) {

    fun getAppSettings(): AppSettings {
        return settingsLocalSource.getAppSettings()
    }

    /**
     * Unpacks the four fields and returns whatever the local source returns, not the passed-in
     * object.
     */
    fun setAppSettings(data: AppSettings): AppSettings {
        return settingsLocalSource.setAppSettings(
            data.colorTheme,
            data.textSize,
            data.defaultSection,
            data.showTagsOnTop
        )
    }

    suspend fun getSettings(): Settings {
        return settingsRemoteSource.getSettings()
    }

    /**
     * Every parameter defaults to null, so callers name only the fields they set. Nulls are
     * forwarded unchanged, and the arguments go positionally, so this order must match the remote
     * source's parameter list exactly.
     */
    suspend fun setSettings(
        tagsFoldMode: Int? = null,
        secondName: String? = null,
        feedMode: Int? = null,
        minRatingComments: Int? = null,
        minRatingStories: Int? = null,
        communityMinRating: Int? = null,
        storiesOnPage: Int? = null,
        autoExpandStories: Boolean? = null,
        autoPlayStoryGif: Boolean? = null,
        autoPlayCommentGif: Boolean? = null,
        showAdultStories: Boolean? = null,
        commentsSortOrder: Int? = null,
        showAdultSwitcher: Boolean? = null,
        showHorrorStories: Boolean? = null,
        hideLargeCommentsBranches: Boolean? = null,
        maxCommentsBranchDepth: Int? = null,
        showScrollTopButton: Boolean? = null,
        hideVisitedStories: Boolean? = null,
        profileName: String? = null,
        info: String? = null,
        isEighteenOlder: Boolean? = null,
    ): Settings {
        return settingsRemoteSource.setSettings(
            tagsFoldMode,
            secondName,
            feedMode,
            minRatingComments,
            minRatingStories,
            communityMinRating,
            storiesOnPage,
            autoExpandStories,
            autoPlayStoryGif,
            autoPlayCommentGif,
            showAdultStories,
            commentsSortOrder,
            showAdultSwitcher,
            showHorrorStories,
            hideLargeCommentsBranches,
            maxCommentsBranchDepth,
            showScrollTopButton,
            hideVisitedStories,
            profileName,
            info,
            isEighteenOlder,
        )
    }

    suspend fun setPhone(phone: String, code: String): RegisterId {
        return settingsRemoteSource.setPhone(phone, code)
    }

    /**
     * Delegates to the remote confirmSetPhone and returns the resulting Settings, unlike setPhone,
     * which yields a RegisterId.
     */
    suspend fun confirmPhone(phone: String, code: String): Settings {
        return settingsRemoteSource.confirmSetPhone(phone, code)
    }

    suspend fun deleteSocialNetwork(network: SocialNetwork): ServerResult {
        return settingsRemoteSource.deleteSocialNetwork(network)
    }

    suspend fun setName(password: String, newName: String): ServerResult {
        return settingsRemoteSource.setName(password, newName)
    }

    /**
     * A null newPassword is passed to the remote source as is.
     */
    suspend fun setPassword(oldPassword: String, newPassword: String?): ServerResult {
        return settingsRemoteSource.setPassword(oldPassword, newPassword)
    }

    suspend fun removeProfileBackground(): ServerResult {
        return settingsRemoteSource.removeProfileBackground()
    }

    suspend fun linkSocialNetwork(network: SocialNetwork, token: String): ServerResult {
        return settingsRemoteSource.linkSocialNetwork(network, token)
    }

    suspend fun requestRemoveAccountType(): RemoveAccountType {
        return settingsRemoteSource.requestRemoveAccountType()
    }

    /**
     * Sends ConfirmType.BY_PASSWORD with only the password named, leaving the other removeAccount
     * arguments at their defaults.
     */
    suspend fun removeAccountByPassword(password: String): ServerResult {
        return settingsRemoteSource.removeAccount(ConfirmType.BY_PASSWORD, password = password)
    }

    /**
     * Uses ConfirmType.BY_SOCIAL. socialUserId is optional and forwarded as null when omitted.
     */
    suspend fun removeAccountBySocial(
        network: SocialNetwork,
        token: String,
        socialUserId: String? = null
    ): ServerResult {
        return settingsRemoteSource.removeAccount(
            ConfirmType.BY_SOCIAL,
            socialNetwork = network,
            socialToken = token,
            socialUserId = socialUserId
        )
    }

    /**
     * Uses ConfirmType.BY_PHONE with the numeric code and a session id. Here the code is an Int,
     * whereas setPhone takes a String code.
     */
    suspend fun removeAccountByCode(code: Int, sessionId: String): ServerResult {
        return settingsRemoteSource.removeAccount(
            ConfirmType.BY_PHONE,
            code = code,
            sessionId = sessionId,
        )
    }

    suspend fun checkEmail(email: String): EmailValidationInfo {
        return settingsRemoteSource.checkEmail(email)
    }

    /**
     * Takes no argument: the local source only records that the profile was deleted, and
     * getProfileDeletedInfo reads it back.
     */
    fun setProfileDeletedInfo() {
        settingsLocalSource.setProfileDeleted()
    }

    fun getProfileDeletedInfo(): Boolean {
        return settingsLocalSource.getProfileDeletedInfo()
    }

    fun setNeedUpdateProfile(needUpdate: Boolean) {
        settingsLocalSource.setNeedUpdateProfile(needUpdate)
    }

    /**
     * Suspends even though it reads the local source, unlike its non-suspending setter above.
     */
    suspend fun isNeedUpdateProfile(): Boolean {
        return settingsLocalSource.isNeedUpdateProfile()
    }

    suspend fun restoreAccount(): ServerResult {
        return settingsRemoteSource.restoreAccount()
    }

}
