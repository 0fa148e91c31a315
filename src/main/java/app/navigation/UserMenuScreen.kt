/*
 * A single FragmentScreen that opens the user menu flow fragment; it takes no arguments and
 * ignores the FragmentFactory.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.flow_user_menu.UserMenuFlowFragment

class UserMenuScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return UserMenuFlowFragment.newInstance()
    }
}
