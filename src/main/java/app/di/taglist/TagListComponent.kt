/*
 * Injector contract for the tag list screen: the component is created from TagListInputData
 * through Factory or ComponentProvider, and inject then receives the TagListFragment.
 */
package app.di.taglist

import ru.brilaro.android.feature.tag_list.TagListFragment
import ru.brilaro.android.feature.tag_list.TagListInputData

interface TagListComponent {
    fun inject(target: TagListFragment)

    interface Factory {
        fun create(inputData: TagListInputData): TagListComponent
    }

    interface ComponentProvider {
        fun provideTagListComponent(inputData: TagListInputData): TagListComponent
    }
}
