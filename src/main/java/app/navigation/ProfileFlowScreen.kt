/*
 * Builds the fragments of the profile flow: the outer screen opens a profile by user name, and its
 * nested screens open the user report form by user id and a search list.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.flow_profile.ProfileFlowFragment
import ru.brilaro.android.feature.flow_profile.ProfileFlowInputData
import ru.brilaro.android.feature.report_user.ReportUserFragment
import ru.brilaro.android.feature.report_user.ReportUserInputData
import ru.brilaro.android.feature.search_list.SearchListArgs
import ru.brilaro.android.feature.search_list.SearchListFragment
import ru.brilaro.android.feature.search_list.SearchListType

class ProfileFlowScreen(private val userName: String) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment =
        ProfileFlowFragment.create(ProfileFlowInputData(userName))

    class ReportUserScreen(private val userId: Int) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            ReportUserFragment.newInstance(ReportUserInputData(userId))
    }

    /**
     * The resultKey goes into SearchListArgs so the search list can send its result back under the
     * key its opener listens on, while type selects which SearchListType is shown.
     */
    class SearchListScreen(
        private val resultKey: String,
        private val type: SearchListType
    ) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            SearchListFragment.newInstance(SearchListArgs(resultKey = resultKey, type = type))
    }
}
