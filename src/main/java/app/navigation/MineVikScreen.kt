package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.feature.flow_community.MineVikArgs
import ru.brilaro.android.feature.flow_community.MineVikFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Opens one community by communityName, the only value its flow fragment receives.
 */
class MineVikScreen(
    private val communityName: String
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return MineVikFragment.newInstance(MineVikArgs(communityName))
    }

}
