/*
 * Supplies the four settings pages for a ViewPager2 from the settings screen definitions, in the
 * order profile, security, categories, notifications. Each page fragment is built fresh through
 * its screen's createFragment with a new FragmentFactory. When the adapter's host is the settings
 * flow fragment, the new page receives that host through setParent.
 */
package ru.brilaro.android.feature.flow_settings.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.SettingsScreens
import ru.brilaro.android.feature.flow_settings.SettingsFlowFragment
import ru.brilaro.android.feature.settings_notification.NotificationSettingsFragment
import ru.brilaro.android.feature.settings_profile.ProfileSettingsFragment
import ru.brilaro.android.feature.settings_saved_categories.CategoriesSettingsFragment
import ru.brilaro.android.feature.settings_security.SecuritySettingsFragment

class SettingsPagerAdapter(
    private val fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Fixed at four, matching positions 0 to 3 handled in createFragment.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SettingsScreens.ProfileSettingsScreen().createFragment(FragmentFactory())
            .apply {
                // Both type checks must pass: a host of another type, or a screen yielding another
                // fragment class, leaves the page without a parent.
                if (fragment is SettingsFlowFragment
                    && this is ProfileSettingsFragment) {
                    setParent(fragment)
                }
            }

        1 -> SettingsScreens.SecuritySettingsScreen().createFragment(FragmentFactory())
            .apply {
                if (fragment is SettingsFlowFragment
                    && this is SecuritySettingsFragment) {
                    setParent(fragment)
                }
            }

        2 -> SettingsScreens.CategoriesSettingsScreen().createFragment(FragmentFactory())
            .apply {
                if (fragment is SettingsFlowFragment
                    && this is CategoriesSettingsFragment) {
                    setParent(fragment)
                }
            }

        3 -> SettingsScreens.NotificationSettingsScreen().createFragment(FragmentFactory())
            .apply {
                if (fragment is SettingsFlowFragment
                    && this is NotificationSettingsFragment) {
                    setParent(fragment)
                }
            }

        else -> SettingsScreens.ProfileSettingsScreen().createFragment(FragmentFactory())
            .apply {
                // This fallback for positions outside 0 to 3 builds the profile page, the same as
                // position 0.
                if (fragment is SettingsFlowFragment
                    && this is ProfileSettingsFragment) {
                    setParent(fragment)
                }
            }
    }
}
