/*
 * Builds the fragments for the answers section as Cicerone FragmentScreen objects, which a
 * navigator turns into fragments by calling createFragment. The outer screen opens the answers
 * flow fragment, AnswersListScreen opens a list for one UserCommentsType section, and
 * SearchListScreen opens a search list built from resultKey and a SearchListType. None of them use
 * the FragmentFactory they are given.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.data.comment.model.UserCommentsType
import ru.brilaro.android.feature.answers_list.AnswersListFragment
import ru.brilaro.android.feature.answers_list.AnswersListInputData
import ru.brilaro.android.feature.flow_answers.AnswersFlowFragment
import ru.brilaro.android.feature.search_list.SearchListArgs
import ru.brilaro.android.feature.search_list.SearchListFragment
import ru.brilaro.android.feature.search_list.SearchListType

class AnswerScreens : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return AnswersFlowFragment.createFragment()
    }

    class AnswersListScreen(
        private val section: UserCommentsType
    ) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return AnswersListFragment.newInstance(AnswersListInputData(section))
        }

        /**
         * Nested inside AnswersListScreen, so callers reach it as
         * AnswerScreens.AnswersListScreen.SearchListScreen.
         */
        class SearchListScreen(
            private val resultKey: String,
            private val searchType: SearchListType
        ) : FragmentScreen {
            override fun createFragment(factory: FragmentFactory): Fragment {
                // Both constructor values go unchanged into SearchListArgs.
                return SearchListFragment.newInstance(SearchListArgs(resultKey, searchType))
            }
        }
    }
}
