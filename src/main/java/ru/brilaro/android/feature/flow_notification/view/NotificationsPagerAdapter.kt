/*
 * Supplies a ViewPager2 with its pages, here a single notification list screen whose fragment is
 * built through a new FragmentFactory.
 */
package ru.brilaro.android.feature.flow_notification.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.NotificationsFlowScreen

@StabilityInferred(parameters = 1)
class NotificationsPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        // Position 0 and every other position both map to the notification list screen, and since
        // the count is 1 only position 0 is asked for.
        return when (position) {
            0 -> NotificationsFlowScreen.NotificationListScreen()
            else -> NotificationsFlowScreen.NotificationListScreen()
        }.createFragment(FragmentFactory())
    }
}
