/*
 * Domain layer over UserRepository in which each method makes one repository call and returns its
 * result unchanged. Only the note methods add anything, choosing the Action and the text passed to
 * setNote. Nothing is cached or stored here, so every load goes back to the repository.
 */
package user

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.user.UserRepository
import ru.brilaro.android.data.user.model.CategoriesResponse
import ru.brilaro.android.data.user.model.CommonSettings
import ru.brilaro.android.data.user.model.NotesResponse
import ru.brilaro.android.data.user.model.Profile
import ru.brilaro.android.data.user.model.SocialNetworkMigrate
import ru.brilaro.android.data.user.model.User
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.data.user.model.UserPermissions
import ru.brilaro.android.data.user.model.UserSetNotesResponse
import ru.brilaro.android.feature.settings_saved_categories.presentation.LocalCategory

class UserInteractor(private val repository: UserRepository) {

    /**
     * Returns the repository's change observation itself rather than a one-time load; the return
     * type is inferred from observeUserInfoChanges.
     */
    fun observeUserInfo() = repository.observeUserInfoChanges()

    suspend fun loadUserInfo(): UserInfo {
        return repository.getUserInfo()
    }

    suspend fun loadProfile(query: String): Profile {
        return repository.getProfile(query)
    }

    suspend fun loadUserPermissions(): UserPermissions {
        return repository.getUserPermissions()
    }

    suspend fun loadSocialMigration(): SocialNetworkMigrate {
        return repository.getSocialNetworkMigrate()
    }

    suspend fun loadCategories(): CategoriesResponse {
        return repository.getCategories()
    }

    suspend fun loadSettings(): CommonSettings {
        return repository.getSettings()
    }

    /**
     * Deleted, renamed, new and all kept categories, and whether the save menu is hidden; the
     * server's list comes back.
     */
    suspend fun updateCategories(
        generalCategories: List<LocalCategory>,
        moreCategories: List<LocalCategory>,
        hiddenGeneralCategories: List<LocalCategory>,
        hiddenMoreCategories: List<LocalCategory>,
        hiddenMine: Boolean
    ): CategoriesResponse {
        // The four lists share one type, so only their position keeps general, more and hidden
        // lists from being swapped.
        return repository.setCategory(
            generalCategories,
            moreCategories,
            hiddenGeneralCategories,
            hiddenMoreCategories,
            hiddenMine
        )
    }

    suspend fun loadNotes(userId: Int): NotesResponse {
        return repository.getNotes(userId)
    }

    suspend fun addNote(userId: Int, text: String): UserSetNotesResponse {
        // Adding passes the user id as setNote's first argument together with the note text.
        return repository.setNote(userId, Action.ADD, text)
    }

    suspend fun removeNote(noteId: Int): UserSetNotesResponse {
        // Removal passes the note id in the slot that addNote fills with a user id, with empty
        // text.
        return repository.setNote(noteId, Action.REMOVE, "")
    }

    suspend fun searchUsers(query: String): List<User> {
        return repository.getUsers(query)
    }

    /**
     * Whatever setUserNotifications produces is discarded; callers learn only that the call
     * completed or threw.
     */
    suspend fun updateNotifications(userId: Int, isEnable: Boolean) {
        repository.setUserNotifications(userId, isEnable)
    }

    companion object
}
