/*
 * Builds the fragments for rated posts: the outer screen creates the flow fragment with no
 * arguments, and the nested list screen creates a post feed whose source is set to
 * PostSource.Rated.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.flow_rated_posts.RatedPostsFlowFragment
import ru.brilaro.android.feature.post_list.FeedFilter
import ru.brilaro.android.feature.post_list.PostFeedFragment
import ru.brilaro.android.feature.post_list.PostFeedInputData
import ru.brilaro.android.feature.post_list.PostSource

class RatedPostsFlowScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment =
        RatedPostsFlowFragment.newInstance()

    class RatedPostsListScreen(
        private val section: PostSection,
        private val searchQuery: String
    ) : FragmentScreen {
        // Only section and searchQuery vary; the source, the All subtype, the empty user and
        // community names and the default filter are fixed for every list built here.
        override fun createFragment(factory: FragmentFactory): Fragment =
            PostFeedFragment.newInstance(
                PostFeedInputData(
                    type = PostSource.Rated,
                    section = section,
                    subtype = FeedFilter.All,
                    searchQuery = searchQuery,
                    userName = "",
                    communityLinkName = "",
                    filterData = FilterData.DEFAULT
                )
            )
    }
}
