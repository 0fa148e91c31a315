/*
 * Feeds a three-page ViewPager2 with fragments built from subscription navigation screens: users,
 * tags, then communities.
 */
package ru.brilaro.android.feature.flow_subscriptions.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.SubscriptionScreens

class SubscriptionsPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SubscriptionScreens.SubscriptionUsersScreen().createFragment(FragmentFactory())
            1 -> SubscriptionScreens.SubscriptionTagsScreen().createFragment(FragmentFactory())
            else -> SubscriptionScreens.CommunityListScreen().createFragment(FragmentFactory())
        }
    }

    /**
     * Fixed at three, so positions 0 to 2 reach createFragment and position 2 takes the else
     * branch.
     */
    override fun getItemCount(): Int = 3
}
