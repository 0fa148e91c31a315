/*
 * Fronts the user data: most calls pass straight to the remote source and return its result
 * unchanged. getCounters and getUserInfo also write what they fetch into the local source, whose
 * changes observeUserInfoChanges exposes. A subscriber therefore sees new values only after one of
 * those fetches or a direct updateCounters call.
 */
package ru.brilaro.android.data.user

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.user.model.CategoriesResponse
import ru.brilaro.android.data.user.model.Category
import ru.brilaro.android.data.user.model.CommonSettings
import ru.brilaro.android.data.user.model.Counters
import ru.brilaro.android.data.user.model.NotesResponse
import ru.brilaro.android.data.user.model.Profile
import ru.brilaro.android.data.user.model.SocialNetworkMigrate
import ru.brilaro.android.data.user.model.User
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.data.user.model.UserPermissions
import ru.brilaro.android.data.user.model.UserSetNotesResponse
import ru.brilaro.android.data.user.model.UserShortData
import ru.brilaro.android.data.user.source.UserLocalSource
import ru.brilaro.android.data.user.source.UserRemoteSource
import ru.brilaro.android.feature.settings_saved_categories.presentation.LocalCategory

class UserRepository(
    private val userRemoteSource: UserRemoteSource,
    private val userLocalSource: UserLocalSource,
) {
    fun observeUserInfoChanges() = userLocalSource.observeUserInfoChanges()

    private suspend fun updateUserInfo(userInfo: UserInfo) {
        userLocalSource.updateUserInfo(userInfo)
    }

    suspend fun getCategories() = userRemoteSource.getCategories()

    /**
     * Counters are stored locally before they are returned; if the remote call throws, nothing is
     * stored.
     */
    suspend fun getCounters(): Counters {
        val counters = userRemoteSource.getCounters()
        updateCounters(counters)
        return counters
    }

    suspend fun getNotes(page: Int) = userRemoteSource.getNotes(page)

    suspend fun getProfile(name: String) = userRemoteSource.getProfile(name)

    suspend fun getSettings() = userRemoteSource.getCommonSettings()

    suspend fun getShortData() = userRemoteSource.getShortData()

    suspend fun getSocialNetworkMigrate() = userRemoteSource.getSocialNetworkMigrate()

    /**
     * Two sequential remote calls, short data and then counters; a failure in either stops before
     * anything is saved locally. The combined UserInfo is stored through updateUserInfo rather
     * than updateCounters.
     */
    suspend fun getUserInfo(): UserInfo {
        val userShortData = userRemoteSource.getShortData()
        val counters = userRemoteSource.getCounters()

        return UserInfo(counters, userShortData).also {
            updateUserInfo(it)
        }
    }

    suspend fun getUserPermissions() = userRemoteSource.getUserPermissions()

    suspend fun getUsers(contains: String) = userRemoteSource.getUsers(contains)

    /**
     * Each LocalCategory becomes a Category keeping only id, name and postCount, in the same
     * order, and an empty list stays empty. The four lists reach the remote source in matching
     * positions, so swapping two arguments sends a group under the wrong role.
     */
    suspend fun setCategory(
        saveCount: List<LocalCategory>,
        postCategories: List<LocalCategory>,
        storyTags: List<LocalCategory>,
        hiddenCategories: List<LocalCategory>,
        force: Boolean
    ) = userRemoteSource.setCategory(
        saveCount.map { Category(it.id, it.name, it.postCount) },
        postCategories.map { Category(it.id, it.name, it.postCount) },
        storyTags.map { Category(it.id, it.name, it.postCount) },
        hiddenCategories.map { Category(it.id, it.name, it.postCount) },
        force
    )

    suspend fun setNote(userId: Int, action: Action, text: String) =
        userRemoteSource.setNote(userId, action, text)

    suspend fun setPopup() = userRemoteSource.setPopup()

    /**
     * Returns Unit, dropping whatever the remote call returns.
     */
    suspend fun setUserNotifications(userId: Int, list: Boolean) {
        userRemoteSource.setUserNotifications(userId, list)
    }

    /**
     * Also reached from getCounters after each remote fetch.
     */
    suspend fun updateCounters(counters: Counters) {
        userLocalSource.updateCounters(counters)
    }
}
