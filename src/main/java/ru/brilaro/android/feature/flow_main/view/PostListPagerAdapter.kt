/*
 * Supplies a ViewPager2 with four feed pages, each built from a PostFeedScreen with the All filter
 * and a section chosen by page position. FragmentStateAdapter creates, keeps and restores those
 * fragments.
 */
package ru.brilaro.android.feature.flow_main.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.post_list.FeedFilter
import app.navigation.PostFeedScreen

class PostListPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The page count is fixed, and createFragment is asked only for positions from 0 up to this
     * count, so it must agree with the when branches below.
     */
    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> PostFeedScreen(PostSection.HOT, FeedFilter.All).createFragment(FragmentFactory())
            1 -> PostFeedScreen(PostSection.BEST_DAY, FeedFilter.All).createFragment(FragmentFactory())
            2 -> PostFeedScreen(PostSection.NEW, FeedFilter.All).createFragment(FragmentFactory())
            else -> PostFeedScreen(PostSection.NEW, FeedFilter.All).createFragment(FragmentFactory())
        }
}
