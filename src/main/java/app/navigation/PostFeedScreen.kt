/*
 * Provides the screens of the main post feed: the feed itself for a section and feed filter, a
 * filter screen that takes a result key, and a search list. The feed uses the same
 * PostFeedInputData as the community feed, but with PostSource.Feed and an empty community link
 * name.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.filter.FilterFragment
import ru.brilaro.android.feature.filter.FilterInputData
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.post_list.FeedFilter
import ru.brilaro.android.feature.post_list.PostFeedFragment
import ru.brilaro.android.feature.post_list.PostFeedInputData
import ru.brilaro.android.feature.post_list.PostSource
import ru.brilaro.android.feature.search_list.SearchListArgs
import ru.brilaro.android.feature.search_list.SearchListFragment
import ru.brilaro.android.feature.search_list.SearchListType
import com.github.terrakok.cicerone.androidx.FragmentScreen

class PostFeedScreen(
    private val section: PostSection,
    private val subtype: FeedFilter
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        // searchQuery, userName and communityLinkName are empty and filterData is
        // FilterData.DEFAULT, so section and subtype are the only values the caller chooses.
        return PostFeedFragment.newInstance(
            PostFeedInputData(
                type = PostSource.Feed,
                section = section,
                subtype = subtype,
                searchQuery = "",
                userName = "",
                communityLinkName = "",
                filterData = FilterData.DEFAULT
            )
        )
    }

    class FilterScreen(private val resultKey: String, private val filterData: FilterData) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // The FilterData given to this screen goes into FilterInputData as it is, together
            // with the resultKey, so it need not be FilterData.DEFAULT.
            return FilterFragment.newInstance(FilterInputData(resultKey, filterData))
        }
    }

    class PostSearchListScreen(private val resultKey: String, private val type: SearchListType) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return SearchListFragment.newInstance(SearchListArgs(resultKey, type))
        }
    }
}
