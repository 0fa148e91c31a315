/*
 * Supplies two pages of tag lists to a ViewPager2, the first ordered alphabetically and the second
 * by popularity, each a fragment created through TagScreens.
 */
package ru.brilaro.android.feature.tag_popular.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.navigation.TagScreens

import ru.brilaro.android.feature.tag_list.TagListOrder

class TagListPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 falls back to the alphabetical list; because getItemCount
        // returns 2, the pager asks only for those two positions.
        return when (position) {
            0 -> TagScreens.TagListScreen(TagListOrder.Alphabet).createFragment(FragmentFactory())
            1 -> TagScreens.TagListScreen(TagListOrder.Popular).createFragment(FragmentFactory())
            else -> TagScreens.TagListScreen(TagListOrder.Alphabet).createFragment(FragmentFactory())
        }
    }
}
