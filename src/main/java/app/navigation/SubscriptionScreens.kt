/*
 * Defines the FragmentScreen objects for the subscriptions section. The outer screen opens the
 * subscriptions flow fragment, and the three nested screens open the community, tag and user
 * subscription lists. None of them takes arguments or uses the FragmentFactory, so each
 * createFragment call returns a new fragment from that fragment's own factory method.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.flow_subscriptions.SubscriptionsFlowFragment
import ru.brilaro.android.feature.subscription_community_list.SubscriptionCommunityListFragment
import ru.brilaro.android.feature.subscription_tag_list.SubscriptionTagListFragment
import ru.brilaro.android.feature.subscription_user_list.SubscriptionUserListFragment

class SubscriptionScreens : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return SubscriptionsFlowFragment.newInstance()
    }

    class CommunityListScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return SubscriptionCommunityListFragment.newInstance()
        }
    }

    class SubscriptionTagsScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return SubscriptionTagListFragment.newInstance()
        }
    }
    class SubscriptionUsersScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return SubscriptionUserListFragment.newInstance()
        }
    }
}
