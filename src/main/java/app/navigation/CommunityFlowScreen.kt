/*
 * Opens the flow for one community: the screen stores the community name and, on navigation, wraps
 * it in CommunityFlowArgs for a new CommunityFlowFragment.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.feature.flow_community.CommunityFlowArgs
import ru.brilaro.android.feature.flow_community.CommunityFlowFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class CommunityFlowScreen(
    private val communityName: String
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return CommunityFlowFragment.newInstance(CommunityFlowArgs(communityName))
    }

}
