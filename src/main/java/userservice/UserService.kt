package userservice

import ru.brilaro.android.data.user.UserRepository
import ru.brilaro.android.data.user.model.CategoriesResponse
import ru.brilaro.android.feature.categories_settings.presentation.LocalCategory
import ru.brilaro.android.feature.settings_saved_categories.presentation.LocalCategory as RepositoryCategory

/**
 * The user's saved-posts categories for the categories screen.
 */
class UserService(private val repository: UserRepository) {

    suspend fun getCategories(): CategoriesResponse = repository.getCategories()

    /**
     * Deleted, renamed and new categories, the full new order, and whether the save menu is
     * hidden.
     */
    suspend fun saveCategories(
        deleted: List<LocalCategory>,
        edited: List<LocalCategory>,
        created: List<LocalCategory>,
        order: List<LocalCategory>,
        isMenuHidden: Boolean,
    ): CategoriesResponse = repository.setCategory(
        deleted.map { it.toRepository() },
        edited.map { it.toRepository() },
        created.map { it.toRepository() },
        order.map { it.toRepository() },
        isMenuHidden,
    )

    private fun LocalCategory.toRepository() =
        RepositoryCategory(id, name, postCount, position, isDeleted, isEdited, isNew)
}
