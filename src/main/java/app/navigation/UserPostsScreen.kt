/*
 * Opens the shared post feed for one user's posts. userName is wrapped in PostFeedInputData with
 * the User source, the HOT section, FeedFilter.All and FilterData.DEFAULT.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.post_list.FeedFilter
import ru.brilaro.android.feature.post_list.PostFeedFragment
import ru.brilaro.android.feature.post_list.PostFeedInputData
import ru.brilaro.android.feature.post_list.PostSource

class UserPostsScreen(private val userName: String) : FragmentScreen {

    /**
     * Named arguments set userName and communityLinkName, here an empty string. Any field not
     * named keeps the default declared by PostFeedInputData.
     */
    override fun createFragment(factory: FragmentFactory): Fragment {
        // The search query is left at its default value
        return PostFeedFragment.newInstance(
            PostFeedInputData(
                PostSource.User,
                PostSection.HOT, FeedFilter.All,
                userName = userName, communityLinkName = "", filterData = FilterData.DEFAULT
            )
        )
    }
}
