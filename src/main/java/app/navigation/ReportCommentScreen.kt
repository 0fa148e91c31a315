/*
 * Opens the report form for one comment. The screen keeps the comment id and its post id and, on
 * navigation, passes them in that order to ReportCommentFragment.create. Both are Int, so swapping
 * them would still compile.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.feature.report_comment.ReportCommentFragment
import ru.brilaro.android.feature.report_comment.ReportCommentInputData
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ReportCommentScreen(
    private val commentId: Int,
    private val postId: Int
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return ReportCommentFragment.create(
            ReportCommentInputData(
                commentId,
                postId
            )
        )
    }
}
