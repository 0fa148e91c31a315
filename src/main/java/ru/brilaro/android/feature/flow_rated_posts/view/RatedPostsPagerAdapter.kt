/*
 * Two-page pager for the rated-posts flow. Page 0 lists interested posts and any other position
 * lists not-interested ones. Each page is a fragment built from its screen with the current search
 * query.
 */
package ru.brilaro.android.feature.flow_rated_posts.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.brilaro.android.data.post.model.PostSection
import app.navigation.RatedPostsFlowScreen as Screens
import search.SearchQueryHolder

internal class RatedPostsPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment), SearchQueryHolder {

    /**
     * Read only when a page fragment is created, so updating it leaves pages already built
     * unchanged.
     */
    override var searchQuery: String = ""

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                Screens.RatedPostsListScreen(
                    section = PostSection.INTERESTED,
                    searchQuery = searchQuery
                ).createFragment(FragmentFactory())
            }
            else -> {
                Screens.RatedPostsListScreen(
                    section = PostSection.NOT_INTERESTED,
                    searchQuery = searchQuery
                ).createFragment(FragmentFactory())
            }
        }
    }

    override fun getItemCount(): Int {
        // Fixed at two, so only positions 0 and 1 reach createFragment.
        return 2
    }
}
