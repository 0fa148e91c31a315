package app.navigation

import androidx.annotation.StringRes
import ru.brilaro.android.R

/**
 * The screen a flow currently shows; its title names the flow's header. Kept in saved states
 * by name.
 */
enum class ScreenType(@StringRes val title: Int) {
    Main(R.string.main_flow_screen_name),
    Popular(R.string.popular),
    Tag(R.string.tag),
    Subscriptions(R.string.subscriptions),
    Notifications(R.string.notifications),
    Settings(R.string.settings),
    IgnoreList(R.string.ignore_list),
}
