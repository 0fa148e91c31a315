/*
 * Provides the Cicerone screens for the communities section: the flow container, a filter screen,
 * a community list and a search list. Screens that take a resultKey pass it unchanged into the
 * fragment's input, together with their other values. Each createFragment only wraps its
 * constructor values in an input object and returns the fragment from that fragment's factory
 * method.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.feature.communities_filter.CommunitiesFilterFragment
import ru.brilaro.android.feature.communities_filter.CommunityFilterInputData
import ru.brilaro.android.feature.community_list.CommunityListFragment
import ru.brilaro.android.feature.community_list.CommunityListInputData
import ru.brilaro.android.feature.community_list.CommunityListMode
import ru.brilaro.android.feature.flow_communities.CommunitiesFlowFragment
import ru.brilaro.android.feature.search_list.SearchListArgs
import ru.brilaro.android.feature.search_list.SearchListFragment
import ru.brilaro.android.feature.search_list.SearchListType
import com.github.terrakok.cicerone.androidx.FragmentScreen

class CommunitiesFlowScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        // The container screen has no parameters and uses create() instead of newInstance.
        return CommunitiesFlowFragment.create()
    }

    class CommunitiesFilterScreen(
        private val resultKey: String,
        private val tags: String,
        private val filter: CommunityFilterType,
        private val sort: CommunitySort
    ) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // The four values are passed by position in the order resultKey, tags, filter, sort;
            // tags stays a single String, and this screen does no parsing of it.
            return CommunitiesFilterFragment.newInstance(
                CommunityFilterInputData(
                    resultKey,
                    tags,
                    filter,
                    sort
                )
            )
        }
    }

    class CommunityListScreen(private val type: CommunityListMode) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // The constructor value is named type but is a CommunityListMode, and it becomes the
            // only argument of CommunityListInputData.
            return CommunityListFragment.newInstance(CommunityListInputData(type))
        }
    }

    class CommunitySearchListScreen(private val resultKey: String, private val type: SearchListType) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // Builds the same SearchListFragment as IgnoreSearchListScreen and
            // PostSearchListScreen; only the resultKey and SearchListType differ between them.
            return SearchListFragment.newInstance(SearchListArgs(resultKey, type))
        }
    }
}
