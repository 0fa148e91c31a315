/*
 * Creates the fragment for the notifications flow, and through the nested NotificationListScreen
 * the notification list fragment; neither screen carries any arguments.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.flow_notification.NotificationsFlowFragment
import ru.brilaro.android.feature.notification_list.NotificationListFragment

class NotificationsFlowScreen : FragmentScreen {

    /**
     * The flow fragment is built through its own createFragment function rather than newInstance.
     */
    override fun createFragment(factory: FragmentFactory): Fragment =
        NotificationsFlowFragment.createFragment()

    class NotificationListScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            NotificationListFragment.newInstance()
    }
}
