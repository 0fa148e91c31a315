/*
 * Declares the popular-tags screen's graph. It injects PopularTagFragment and supplies the factory
 * of the child tag list component, one graph per fragment.
 */
package populartag

import app.di.taglist.TagListComponent
import ru.brilaro.android.feature.tag_popular.PopularTagFragment

interface PopularTagComponent {
    fun inject(target: PopularTagFragment)
    fun tagListComponentFactory(): TagListComponent.Factory

    interface Factory {
        fun create(target: PopularTagFragment): PopularTagComponent
    }

    interface ComponentProvider {
        fun providePopularTagComponent(target: PopularTagFragment): PopularTagComponent
    }
}
