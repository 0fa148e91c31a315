/*
 * Feeds a pager one settings fragment per tab. The page position indexes UserSettingsTab.values(),
 * so pages follow the enum's declaration order.
 */
package ru.brilaro.android.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.brilaro.android.fragments.settings.SettingsAppFragment
import ru.brilaro.android.fragments.settings.SettingsCommentsFragment
import ru.brilaro.android.fragments.settings.SettingsNotificationFragment
import ru.brilaro.android.fragments.settings.SettingsPostsFragment
import ru.brilaro.android.fragments.settings.SettingsProfileFragment
import ru.brilaro.android.model.tabs.UserSettingsTab

/**
 * The pages of the settings screen, one per [UserSettingsTab], in that order.
 */
class SettingsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * The when covers every constant, so a new tab will not compile until it gets a page. A
     * position outside 0 until getCount() throws from the array access. The profile page is built
     * with a null argument.
     */
    override fun getItem(position: Int): Fragment = when (UserSettingsTab.values()[position]) {
        UserSettingsTab.APP -> SettingsAppFragment()
        UserSettingsTab.PROFILE -> SettingsProfileFragment.newInstance(null)
        UserSettingsTab.NOTIFICATIONS -> SettingsNotificationFragment()
        UserSettingsTab.POSTS -> SettingsPostsFragment()
        UserSettingsTab.COMMENTS -> SettingsCommentsFragment()
    }

    /**
     * The page count is the enum's size, e.g. five constants give positions 0 to 4.
     */
    override fun getCount(): Int = UserSettingsTab.values().size
}
