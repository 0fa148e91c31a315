package app.communityflow.navigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.AppNavigator

/**
 * Navigator of a community's posts sub-flow. It is built from the community flow fragment, whose
 * activity hosts the sub-flow's container.
 */
class CommunityPostsSubFlowNavigator(
    parent: Fragment,
    fragmentManager: FragmentManager,
    containerId: Int,
) : AppNavigator(parent.requireActivity(), fragmentManager, containerId)
