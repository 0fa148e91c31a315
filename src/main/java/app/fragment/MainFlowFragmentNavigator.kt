/*
 * Cicerone navigator for the main flow that puts fragments into the given container. For each
 * transaction it runs the base setup and then the shared prepareTransaction helper.
 */
package app.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation.AppNavigator
import app.navigation.prepareTransaction
import com.github.terrakok.cicerone.Command

class MainFlowFragmentNavigator(
    activity: AppCompatActivity,
    fragmentManager: FragmentManager,
    containerId: Int,
) : AppNavigator(
    activity,
    fragmentManager,
    containerId
) {

    override fun setupTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        // Base setup runs first, so prepareTransaction works on the transaction after the parent's
        // changes.
        super.setupTransaction(command, currentFragment, nextFragment, fragmentTransaction)
        prepareTransaction(
            command,
            currentFragment,
            nextFragment,
            fragmentTransaction,
        )
    }
}
