package user

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.user.UserRepository

/**
 * Thin pass-through over UserRepository. Nullable results and null arguments reach callers and the
 * repository unchanged.
 */
class UserInteractor(private val repository: UserRepository) {

    /**
     * Not suspending; returns the repository's change stream directly.
     */
    fun observeUserInfo() = repository.observeUserInfoChanges()

    suspend fun loadUserInfo(): UserInfoResponseDomain? {
        return repository.getUserInfo()
    }

    suspend fun loadProfile(query: String): UserInfoResponseDomain? {
        return repository.getProfile(query)
    }

    suspend fun loadUserPermissions(): UserPermission? {
        return repository.getUserPermissions()
    }

    suspend fun loadSocialMigration(): SocialMigrateDomain? {
        return repository.getSocialNetworkMigrate()
    }

    suspend fun loadCategories(): Categories? {
        return repository.getCategories()
    }

    suspend fun loadSettings(): SettingsList? {
        return repository.getSettings()
    }

    /**
     * Null lists are passed on as null, not replaced with empty lists.
     */
    suspend fun updateCategories(
        generalCategories: List<Category>?,
        moreCategories: List<Category>?,
        hiddenGeneralCategories: List<Category>?,
        hiddenMoreCategories: List<Category>?,
        hiddenMine: Boolean
    ) {
        repository.setCategory(
            generalCategories,
            moreCategories,
            hiddenGeneralCategories,
            hiddenMoreCategories,
            hiddenMine
        )
    }

    suspend fun loadNotes(userId: Int): List<Note> {
        return repository.getNotes(userId)
    }

    /**
     * Adding and removing both go through setNote; only the Action differs.
     */
    suspend fun addNote(userId: Int, text: String): Note? {
        return repository.setNote(userId, Action.ADD, text)
    }

    /**
     * The note id goes where addNote passes a user id.
     */
    suspend fun removeNote(noteId: Int): Note? {
        return repository.setNote(noteId, Action.REMOVE, "")
    }

    suspend fun searchUsers(query: String): UserResponse? {
        return repository.getUsers(query)
    }

    suspend fun updateNotifications(userId: Int, isEnable: Boolean) {
        repository.setUserNotifications(userId, isEnable)
    }

    companion object
}
