/*
 * Screen that opens the post flow for one post, passing the post id it was built with to the
 * fragment inside PostFlowArgs.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.flow_post.PostFlowArgs
import ru.brilaro.android.feature.flow_post.PostFlowFragment

class PostFlowScreen(private val postId: Int) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        PostFlowFragment.createFragment(PostFlowArgs(postId))
}
