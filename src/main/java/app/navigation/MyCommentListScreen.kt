/*
 * Opens a comment list with a chosen sort order. The screen keeps the MyCommentListSort and, on
 * navigation, wraps it in MyCommentListInputData for MyCommentListFragment.createFragment.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.feature.my_comment_list.MyCommentListFragment
import ru.brilaro.android.feature.my_comment_list.MyCommentListInputData
import ru.brilaro.android.feature.my_comment_list.MyCommentListSort
import com.github.terrakok.cicerone.androidx.FragmentScreen

class MyCommentListScreen(
    private val sortType: MyCommentListSort
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return MyCommentListFragment.createFragment(MyCommentListInputData(sortType))
    }
}
