/*
 * Builds a new TagsInteractor over the given repository on each call.
 */
package tags

import ru.brilaro.android.data.tags.TagRepository

class TagsInteractorFactory {

    fun createTagsInteractor(tagRepository: TagRepository): TagsInteractor {
        return TagsInteractor(tagRepository)
    }
}
