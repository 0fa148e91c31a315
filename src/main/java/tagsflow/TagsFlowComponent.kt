/*
 * Interface of the tags flow's component. It injects a TagsFlowFragment and hands out the tag and
 * popular tag component factories. Factory or ComponentProvider builds one per fragment.
 */
package tagsflow

import populartag.PopularTagComponent
import ru.brilaro.android.feature.flow_tags.TagsFlowFragment
import ru.brilaro.android.feature.tag.di.TagComponent

interface TagsFlowComponent {
    fun injectTagsFlow(target: TagsFlowFragment)
    fun tagComponentFactory(): TagComponent.Factory
    fun popularTagComponentFactory(): PopularTagComponent.Factory

    interface Factory {
        fun create(target: TagsFlowFragment): TagsFlowComponent
    }

    interface ComponentProvider {
        fun provideTagsFlowComponent(target: TagsFlowFragment): TagsFlowComponent
    }
}
