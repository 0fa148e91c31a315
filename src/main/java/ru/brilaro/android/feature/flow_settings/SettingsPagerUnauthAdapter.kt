/*
 * Supplies the settings pages for signed-out users: a profile page, plus a security page while a
 * profile is being restored. Each page comes from its SettingsScreens entry and, when the host is
 * SettingsFlowFragment, is linked back to it through setParent.
 */
package ru.brilaro.android.feature.flow_settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.SettingsScreens
import ru.brilaro.android.feature.settings_profile.UnauthProfileSettingsFragment
import ru.brilaro.android.feature.settings_security.SecuritySettingsFragment
import ru.brilaro.android.utils.AppUtils

class SettingsPagerUnauthAdapter(
    private val fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // The count is computed on every call; while restoring it is 2, so position 0 is profile
        // and position 1 is security.
        return if (AppUtils.isProfileRestoring()) 2 else 1
    }

    override fun createFragment(position: Int): Fragment {
        // Every position other than 0 maps to the security screen.
        val screen = if (position == 0) {
            SettingsScreens.ProfileSettingsScreen()
        } else {
            SettingsScreens.SecuritySettingsScreen()
        }
        // A plain FragmentFactory creates the page by class rather than through the host
        // FragmentManager's factory.
        val factory = FragmentFactory()
        val fragment = screen.createFragment(factory)

        val settingsFragment = this.fragment
        if (settingsFragment is SettingsFlowFragment) {
            // The safe casts mean that if a screen creates another fragment type, setParent is
            // silently skipped.
            if (screen is SettingsScreens.ProfileSettingsScreen) {
                (fragment as? UnauthProfileSettingsFragment)?.setParent(settingsFragment)
            } else {
                (fragment as? SecuritySettingsFragment)?.setParent(settingsFragment)
            }
        }

        return fragment
    }
}
