/*
 * Supplies a pager with three feed pages for one community, each created from a feed screen that
 * pairs the community link name with a post section.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.brilaro.android.data.post.model.PostSection
import app.navigation.CommunityPostsSubFlowScreen

class CommunitiesFeedPagerAdapter(
    fragment: Fragment,
    private val communityLinkName: String,
) : FragmentStateAdapter(fragment) {

    /**
     * Fixed at three to match createFragment: position 0 is HOT, 1 is BEST, and any other position
     * falls to NEW.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CommunityPostsSubFlowScreen.CommunityPostFeedScreen(communityLinkName, PostSection.HOT).createFragment(FragmentFactory())
            1 -> CommunityPostsSubFlowScreen.CommunityPostFeedScreen(communityLinkName, PostSection.BEST).createFragment(FragmentFactory())
            else -> CommunityPostsSubFlowScreen.CommunityPostFeedScreen(communityLinkName, PostSection.NEW).createFragment(FragmentFactory())
        }
    }
}
