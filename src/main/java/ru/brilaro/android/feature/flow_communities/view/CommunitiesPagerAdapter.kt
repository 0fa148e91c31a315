/*
 * Supplies the ViewPager2 pages of community lists. Page 0 always shows a list in All mode, and
 * when isAuth is true a second page shows a list in User mode.
 */
package ru.brilaro.android.feature.flow_communities.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.brilaro.android.feature.community_list.CommunityListMode
import app.navigation.CommunitiesFlowScreen

class CommunitiesPagerAdapter(
    fragment: Fragment,
    var isAuth: Boolean,
) : FragmentStateAdapter(fragment) {

    /**
     * The count is read from isAuth on each call: true gives 2 pages (All, User), and false gives
     * only page 0 (All).
     */
    override fun getItemCount() = when (isAuth) {
        true -> 2
        false -> 1
    }

    /**
     * Each page is built through the screen's createFragment with a new FragmentFactory, and any
     * position beyond 1 falls back to All mode.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CommunitiesFlowScreen.CommunityListScreen(CommunityListMode.All)
            1 -> CommunitiesFlowScreen.CommunityListScreen(CommunityListMode.User)
            else -> CommunitiesFlowScreen.CommunityListScreen(CommunityListMode.All)
        }.createFragment(FragmentFactory())
    }
}
