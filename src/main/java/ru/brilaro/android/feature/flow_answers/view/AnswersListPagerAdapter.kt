/*
 * Supplies a four-page ViewPager2 with answer-list fragments, one per UserCommentsType section,
 * each built fresh through AnswerScreens with a new FragmentFactory whenever the pager asks for a
 * page.
 */
package ru.brilaro.android.feature.flow_answers.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.AnswerScreens
import ru.brilaro.android.data.comment.model.UserCommentsType

class AnswersListPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // Must stay in step with createFragment, where positions 0 to 2 map to ALL, POSTS and
        // COMMENTS and any other position falls to CALL.
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AnswerScreens.AnswersListScreen(section = UserCommentsType.ALL).createFragment(FragmentFactory())
            1 -> AnswerScreens.AnswersListScreen(section = UserCommentsType.POSTS).createFragment(FragmentFactory())
            2 -> AnswerScreens.AnswersListScreen(section = UserCommentsType.COMMENTS).createFragment(FragmentFactory())
            else -> AnswerScreens.AnswersListScreen(section = UserCommentsType.CALL).createFragment(FragmentFactory())
        }
    }
}
