/*
 * Injection contract of a search list screen, made from SearchListArgs through any of three entry
 * points of the same shape, which injects the list fragment.
 */
package searchlist

import ru.brilaro.android.feature.search_list.SearchListArgs
import ru.brilaro.android.feature.search_list.SearchListFragment

interface SearchListComponent {
    fun inject(target: SearchListFragment)

    interface Factory {
        fun create(inputData: SearchListArgs): SearchListComponent
    }

    interface Builder {
        fun build(inputData: SearchListArgs): SearchListComponent
    }

    interface ComponentProvider {
        fun provideSearchListComponent(inputData: SearchListArgs): SearchListComponent
    }
}
