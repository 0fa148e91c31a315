/*
 * Defines the FragmentScreen objects for the settings section. The outer screen opens the settings
 * flow with its SettingsFlowInputData, and each nested screen, none of which takes arguments,
 * opens one settings page.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.flow_settings.SettingsFlowFragment
import ru.brilaro.android.feature.flow_settings.SettingsFlowInputData
import ru.brilaro.android.feature.settings_notification.NotificationSettingsFragment
import ru.brilaro.android.feature.settings_profile.ProfileSettingsFragment
import ru.brilaro.android.feature.settings_profile.UnauthProfileSettingsFragment
import ru.brilaro.android.feature.settings_saved_categories.CategoriesSettingsFragment
import ru.brilaro.android.feature.settings_security.SecuritySettingsFragment
import ru.brilaro.android.utils.AppUtils

class SettingsScreens(private val inputData: SettingsFlowInputData) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return SettingsFlowFragment.newInstance(inputData)
    }

    class SecuritySettingsScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return SecuritySettingsFragment.create()
        }

    }

    class CategoriesSettingsScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return CategoriesSettingsFragment.create()
        }
    }

    class NotificationSettingsScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return NotificationSettingsFragment.create()
        }
    }

    class ProfileSettingsScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // The page is chosen each time the fragment is created, not when the screen is built.
            // A user id of 42 gives ProfileSettingsFragment, while 0 or any negative id gives
            // UnauthProfileSettingsFragment, so the same screen object can yield different
            // fragments as the id changes.
            return if (AppUtils.getUserId() > 0) {
                ProfileSettingsFragment.create()
            } else {
                UnauthProfileSettingsFragment.createInstance()
            }
        }
    }
}
