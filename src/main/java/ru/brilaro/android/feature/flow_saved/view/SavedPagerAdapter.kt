/*
 * Supplies ViewPager2 with two pages, a posts screen and a comments screen, each built with the
 * current search query.
 */
package ru.brilaro.android.feature.flow_saved.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.navigation.SavedScreens

import search.SearchQueryHolder

class SavedPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment), SearchQueryHolder {

    /**
     * Read only when a page fragment is created, so changing it leaves pages that are already
     * built unchanged.
     */
    override var searchQuery: String = ""

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SavedScreens.SavedPostsScreen(searchQuery).createFragment(FragmentFactory())
        // Any position other than 1 gets the posts screen, though getItemCount keeps positions to
        // 0 and 1.
        1 -> SavedScreens.SavedCommentsScreen(searchQuery).createFragment(FragmentFactory())
        else -> SavedScreens.SavedPostsScreen(searchQuery).createFragment(FragmentFactory())
    }

    override fun getItemCount(): Int = 2
}
