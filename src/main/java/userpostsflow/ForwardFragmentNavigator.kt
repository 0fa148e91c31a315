/*
 * Runs the AppNavigator fragment transaction setup for each navigation command in this flow, then
 * adds the shared prepareTransaction step to the same transaction.
 */
package userpostsflow

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation.AppNavigator
import app.navigation.prepareTransaction
import com.github.terrakok.cicerone.Command

class ForwardFragmentNavigator(activity: AppCompatActivity, fragmentManager: FragmentManager, containerId: Int) : AppNavigator(activity, fragmentManager, containerId) {
    override fun setupTransaction(command: Command, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction) {
        super.setupTransaction(command, currentFragment, nextFragment, fragmentTransaction)
        // Called after super, so the base configuration is already on the transaction when the
        // shared step runs.
        prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
