/*
 * Supplies a fixed set of four comment-list pages, where each page index selects a
 * FreshCommentType by ordinal and every created fragment receives the current search and author
 * filters.
 */
package ru.brilaro.android.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import ru.brilaro.android.fragments.UserCommentsFragment
import ru.brilaro.android.model.comment.FreshCommentType

class MyMessagesTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var search: String? = null
    private var author: String? = null

    fun setSearch(search: String?) {
        this.search = search
    }

    fun setAuthor(author: String?) {
        this.author = author
    }

    override fun getItem(position: Int): Fragment {
        var type = FreshCommentType.ALL
        // Indices outside the enum's range fall back to ALL.
        if (position >= 0 && position < FreshCommentType.values().size) {
            type = FreshCommentType.values()[position]
        }
        return UserCommentsFragment.newFreshInstance(type, search, author)
    }

    override fun getCount(): Int {
        return 4
    }

    fun getFragmentTag(viewPager: ViewPager, position: Int): String {
        // Matches the tag FragmentPagerAdapter gives its fragments, so an existing page can be
        // found with findFragmentByTag.
        return "android:switcher:" + viewPager.id + ":" + getItemId(position)
    }
}
