/*
 * Supplies the screens of the ignore section: the flow container, the ignored post list, the
 * ignored user list, a search list that takes a resultKey, and an ignore settings screen for one
 * user id. Only the search and settings screens take constructor values. The others just call
 * their fragment's factory method.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.user.model.User
import ru.brilaro.android.feature.flow_ignore.IgnoreFlowFragment
import ru.brilaro.android.feature.ignore_post_list.IgnorePostListFragment
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsFragment
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsInputData
import ru.brilaro.android.feature.ignore_user_list.IgnoreUserListFragment
import ru.brilaro.android.feature.search_list.SearchListArgs
import ru.brilaro.android.feature.search_list.SearchListFragment
import ru.brilaro.android.feature.search_list.SearchListType
import com.github.terrakok.cicerone.androidx.FragmentScreen

class IgnoreFlowScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return IgnoreFlowFragment.newInstance()
    }

    class IgnorePostListScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // This fragment is built with create() instead of newInstance, unlike its sibling
            // screens.
            return IgnorePostListFragment.create()
        }
    }
    class IgnoreSearchListScreen(
        private val resultKey: String,
        private val type: SearchListType
    ) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return SearchListFragment.newInstance(SearchListArgs(resultKey, type))
        }
    }

    class IgnoreSettingsScreen(private val userId: Int) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // Only the user id comes from the caller. The other fields are fixed: an empty String
            // first, IgnorePeriod.NotChange as the period and User.EMPTY as the user. The input
            // therefore carries the real id next to an empty user object.
            return IgnoreSettingsFragment.newInstance(
                IgnoreSettingsInputData(
                    "",
                    userId,
                    IgnorePeriod.NotChange,
                    User.EMPTY
                )
            )
        }
    }

    class IgnoreUserListScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return IgnoreUserListFragment.newInstance()
        }
    }
}
