/*
 * Fragment navigator that keeps AppNavigator's transaction setup and then applies the
 * prepareTransaction extension to the same transaction for each command.
 */
package app.flow.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation.AppNavigator
import app.navigation.prepareTransaction
import com.github.terrakok.cicerone.Command

class MainFragmentFlow(
    activity: AppCompatActivity,
    fragmentManager: FragmentManager,
    containerId: Int
) : AppNavigator(activity, fragmentManager, containerId) {

    override fun setupTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        super.setupTransaction(command, currentFragment, nextFragment, fragmentTransaction)
        // Runs after the parent's setup, so whatever prepareTransaction sets is applied on top of
        // the transaction the parent has already configured.
        prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
