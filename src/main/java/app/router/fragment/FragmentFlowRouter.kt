/*
 * An AppNavigator for a flow container. Each transaction gets the base setup first and then the
 * extra prepareTransaction step for the same command and fragments.
 */
package app.router.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation.AppNavigator
import app.navigation.prepareTransaction
import com.github.terrakok.cicerone.Command

class FragmentFlowRouter(
    activity: AppCompatActivity,
    fragmentManager: FragmentManager,
    containerId: Int,
) : AppNavigator(activity, fragmentManager, containerId) {

    override fun setupTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction,
    ) {
        super.setupTransaction(command, currentFragment, nextFragment, fragmentTransaction)
        // Runs after the base setup on the same transaction, for every command this navigator
        // applies.
        prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
