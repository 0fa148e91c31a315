package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screen.Screen
import ru.brilaro.android.feature.flow_notification.NotificationsFlowFragment
import ru.brilaro.android.feature.notification_list.NotificationListFragment

/**
 * The notifications flow and its list screen both take no input data.
 */
class NotificationsFlowScreen : Screen {

    override fun createFragment(factory: FragmentFactory): Fragment =
        NotificationsFlowFragment.newInstance()

    class NotificationListScreen : Screen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            NotificationListFragment.newInstance()
    }
}
