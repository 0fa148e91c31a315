/*
 * Supplies a two-page pager with fragments from MyCommentListScreen. Page 0 sorts comments by date
 * and page 1 by rating.
 */
package ru.brilaro.android.feature.flow_my_comments.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.brilaro.android.feature.my_comment_list.MyCommentListSort
import app.navigation.MyCommentListScreen

class MyCommentsPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Each call builds a new fragment with a fresh FragmentFactory. Any position other than 0 or 1
     * falls back to the date-sorted list.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MyCommentListScreen(sortType = MyCommentListSort.Date).createFragment(FragmentFactory())
            1 -> MyCommentListScreen(sortType = MyCommentListSort.Rating).createFragment(FragmentFactory())
            else -> MyCommentListScreen(sortType = MyCommentListSort.Date).createFragment(FragmentFactory())
        }
    }
}
