/*
 * A fragment navigator for nested flows. It applies the app-wide transaction setup from
 * AppNavigator, then passes the same transaction to prepareTransaction before it is committed.
 */
package authflow.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation.AppNavigator
import app.navigation.prepareTransaction
import com.github.terrakok.cicerone.Command

internal class FlowNavigatorImpl(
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
        // The base setup runs first, so prepareTransaction adds its changes on top of it and works
        // on the same transaction object.
        super.setupTransaction(command, currentFragment, nextFragment, fragmentTransaction)
        prepareTransaction(
            command,
            currentFragment,
            nextFragment,
            fragmentTransaction
        )
    }
}
