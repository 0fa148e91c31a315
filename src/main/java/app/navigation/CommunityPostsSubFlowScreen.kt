/*
 * Defines the screens for a community's posts: a sub-flow container that takes the community's
 * link name and name, and a post feed tied to one community and section. The feed screen reuses
 * the general PostFeedFragment with fixed values for everything else. As a result, the caller
 * picks only the link name and the section.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.post_list.FeedFilter
import ru.brilaro.android.feature.post_list.PostFeedFragment
import ru.brilaro.android.feature.post_list.PostFeedInputData
import ru.brilaro.android.feature.post_list.PostSource
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsInputData
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsSubFlowFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class CommunityPostsSubFlowScreen(
    private val communityLinkName: String,
    private val communityName: String,
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        // The link name comes before the name in CommunityPostsInputData; both are Strings, so
        // swapping them would still compile.
        return CommunityPostsSubFlowFragment.newInstance(
            CommunityPostsInputData(
                communityLinkName,
                communityName
            )
        )
    }

    class CommunityPostFeedScreen(
        private val communityLinkName: String,
        private val section: PostSection
    ) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // PostSource.Community is paired with the community's link name. The search query and
            // user name are empty, the subtype is FeedFilter.All and the filter is
            // FilterData.DEFAULT. PostFeedScreen uses PostSource.Feed with an empty link name
            // instead.
            return PostFeedFragment.newInstance(
                PostFeedInputData(
                    type = PostSource.Community,
                    section = section,
                    subtype = FeedFilter.All,
                    searchQuery = "",
                    userName = "",
                    communityLinkName = communityLinkName,
                    filterData = FilterData.DEFAULT
                )
            )
        }
    }
}
