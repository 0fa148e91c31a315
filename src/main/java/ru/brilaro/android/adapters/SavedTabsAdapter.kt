/*
 * Supplies the two pages of a saved-content pager: saved posts at SAVED_POSTS_POS and saved
 * comments at SAVED_COMMENTS_POS. getFragmentTag rebuilds the tag that FragmentPagerAdapter gives
 * the fragments it adds, so a caller can find an existing page through
 * FragmentManager.findFragmentByTag.
 */
package ru.brilaro.android.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import ru.brilaro.android.fragments.PostsFragment
import ru.brilaro.android.fragments.UserCommentsFragment

class SavedTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    fun getFragmentTag(viewPager: ViewPager, position: Int): String {
        return "android:switcher:" + viewPager.id + ":" + getItemId(position)
    }

    override fun getItem(position: Int): Fragment {
        // Any position other than SAVED_POSTS_POS gets the saved-comments fragment.
        return if (position == SAVED_POSTS_POS) {
            PostsFragment().setSavedMode(null)
        } else {
            UserCommentsFragment.newInstance(UserCommentsFragment.Mode.SAVED)
        }
    }

    override fun getCount(): Int {
        return 2
    }

    companion object {
        const val SAVED_POSTS_POS = 0
        const val SAVED_COMMENTS_POS = 1
    }
}
