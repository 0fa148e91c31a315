package app.di.answersflow

import answers.navigation.AnswersNavigator
import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_answers.AnswersFlowFragment
import ru.brilaro.android.feature.main.MainActivity

/**
 * The answers flow's navigation module: one Cicerone per flow, its screens placed in the flow
 * fragment's answersFragmentContainer.
 */
class MainComponent {
    private val cicerone = Cicerone.create(ScreenRouter())

    fun provideMainNavigation(): NavigatorHolder = cicerone.getNavigatorHolder()

    fun provideAnswersFlowNavigator(activity: MainActivity, fragment: AnswersFlowFragment): Navigator =
        AnswersNavigator(activity, fragment.childFragmentManager, R.id.answersFragmentContainer)
}
