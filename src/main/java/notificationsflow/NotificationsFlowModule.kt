/*
 * Sets up navigation for the notifications flow. One Cicerone instance per module, created with a
 * ScreenRouter, supplies both the navigator holder exposed as scope and the router given to
 * FlowRouterImpl. Commands from that router reach whichever navigator is currently set on the
 * holder.
 */
package notificationsflow

import app.navigation.ScreenRouter
import app.flow.navigation.FlowFragmentNavigator as NotificationsNavigator
import notificationsrouter.FlowRouter
import notificationsrouter.FlowRouterImpl
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_notification.NotificationsFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

internal class NotificationsFlowModule {

  private val scopeHolder = Cicerone.create(ScreenRouter())
  val scope: NavigatorHolder
    get() = scopeHolder.getNavigatorHolder()

  fun provideNotificationsNavigator(
    activity: MainActivity,
    fragment: NotificationsFlowFragment
  ): Navigator {
    // The fragment's childFragmentManager places screens in the flowNotifications container inside
    // this fragment, not in the activity's own container.
    return NotificationsNavigator(
        activity = activity,
        fragmentManager = fragment.childFragmentManager,
        containerId = R.id.flowNotifications
    )
  }

  fun provideFlowRouter(mainRouter: MainRouter): FlowRouter =
    FlowRouterImpl(mainRouter, scopeHolder.router)
}
