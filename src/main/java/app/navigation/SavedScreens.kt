/*
 * Defines the FragmentScreen objects for the saved-content section. The outer screen opens the
 * saved flow fragment, and each nested class opens one page. Screens with constructor values copy
 * them into the fragment's input data, so those values are fixed when the screen object is built,
 * not when it is shown.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.flow_saved.SavedFlowFragment
import ru.brilaro.android.feature.post_list.FeedFilter
import ru.brilaro.android.feature.post_list.PostFeedFragment
import ru.brilaro.android.feature.post_list.PostFeedInputData
import ru.brilaro.android.feature.post_list.PostSource
import ru.brilaro.android.feature.report_comment.ReportCommentFragment
import ru.brilaro.android.feature.report_comment.ReportCommentInputData
import ru.brilaro.android.feature.saved_comments.SavedCommentsFragment
import ru.brilaro.android.feature.saved_comments.SavedCommentsInputData
import ru.brilaro.android.feature.settings_saved_categories.CategoriesSettingsFragment

class SavedScreens : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return SavedFlowFragment.newInstance()
    }

    /**
     * Opens the same CategoriesSettingsFragment as SettingsScreens.CategoriesSettingsScreen.
     */
    class CategoriesScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return CategoriesSettingsFragment.create()
        }

    }

    class SavedCommentsScreen(private val searchQuery: String) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return SavedCommentsFragment.newInstance(SavedCommentsInputData(searchQuery))
        }

    }

    /**
     * Reuses the shared post feed, fixed to the Saved source, the HOT section, FeedFilter.All and
     * FilterData.DEFAULT. searchQuery fills the fourth argument, and the two strings after it are
     * left empty.
     */
    class SavedPostsScreen(private val searchQuery: String) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return PostFeedFragment.newInstance(
                PostFeedInputData(
                    PostSource.Saved, PostSection.HOT, FeedFilter.All, searchQuery, "", "", FilterData.DEFAULT
                )
            )
        }

    }

    /**
     * Both ids go straight into ReportCommentInputData, and nothing is checked here.
     */
    class ReportCommentScreen(private val commentId: Int, private val reasonId: Int) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return ReportCommentFragment.create(
                ReportCommentInputData(
                    commentId,
                    reasonId
                )
            )
        }

    }
}
