/*
 * Supplies a two-page pager whose pages are built from navigation screen descriptions: position 1
 * gets the IgnoreUserListScreen fragment, and any other position gets the IgnorePostListScreen
 * fragment.
 */
package ru.brilaro.android.feature.flow_ignore.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.IgnoreFlowScreen

class IgnorePagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 1) IgnoreFlowScreen.IgnoreUserListScreen().createFragment(FragmentFactory()) else IgnoreFlowScreen.IgnorePostListScreen().createFragment(FragmentFactory())
    }
}
