package tags

import ru.brilaro.android.data.tags.TagRepository
import ru.brilaro.android.data.tags.model.Tag

class TagsInteractor(private val repository: TagRepository) {

    // Queries shorter than three characters load the unfiltered top tags
    suspend fun loadTopTags(query: String): List<Tag> {
        // For example, "ab" sends null, while "abc" is passed unchanged.
        return repository.getTopTags(query.takeIf { it.length >= 3 })
    }

    /**
     * No length check here, unlike loadTopTags.
     */
    suspend fun searchTags(query: String): List<Tag> {
        return repository.getAutocompleteTags(query)
    }

    companion object
}
