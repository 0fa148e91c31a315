/*
 * A Cicerone navigator for the answers container that adds one extra step to each fragment
 * transaction. It runs the shared prepareTransaction helper after the base AppNavigator setup.
 */
package answers.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation.AppNavigator
import app.navigation.prepareTransaction
import com.github.terrakok.cicerone.Command

class AnswersNavigator(
        activity: AppCompatActivity,
        fragmentManager: FragmentManager,
        containerId: Int
) : AppNavigator(activity, fragmentManager, containerId) {
    override fun setupTransaction(command: Command, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction) {
        // The base setup runs first, so prepareTransaction sees the transaction as AppNavigator
        // has already configured it for this command.
        super.setupTransaction(command, currentFragment, nextFragment, fragmentTransaction)
        prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
