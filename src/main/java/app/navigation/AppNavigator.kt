/*
 * Carries out Cicerone navigation commands on one fragment container while keeping screenKeys, a
 * list of back-stack entry names that mirrors the FragmentManager back stack. Each applyCommands
 * call flushes pending transactions, rebuilds screenKeys from the back stack, and then dispatches
 * the commands in order. Forward and Replace build a fragment from its FragmentScreen and swap it
 * into containerId, while BackTo and Back pop the stack or finish the activity. Subclasses can
 * override setupTransaction, which runs on every Forward and Replace transaction before it is
 * committed.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.util.LinkedList

abstract class AppNavigator(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator {
    private fun finishActivity() {
        activity.finish()
    }

    private fun applyReplace(command: Replace) {
        if (command.screen is FragmentScreen) {
            replace(command)
        }
    }

    /**
     * Entry names in push order, with the last element as the top of the stack. Each command
     * updates the list at once, so later commands in the same batch see its result.
     */
    private var screenKeys = LinkedList<String>()


    /**
     * Any command type other than these four is ignored.
     */
    private fun dispatchCommand(command: Command) {
        when (command) {
            is Forward -> applyForward(command)
            is Replace -> applyReplace(command)
            is BackTo -> backTo(command)
            is Back -> back()
        }
    }

    private fun backTo(command: BackTo) {
        val screen = command.screen
        if (screen == null) {
            backToRoot()
        } else {
            val screenKey = screen.screenKey
            // Example: keys [A, B, C, D] with target B give keyIndex 1 and size 4, so the loop
            // below runs twice and leaves [A, B].
            val keyIndex = screenKeys.indexOf(screenKey)
            val size = screenKeys.size
            if (keyIndex != -1) {
                // Drop every key above the target screen, keeping the target itself
                for (i in 1 until size - keyIndex) {
                    screenKeys.removeLast()
                }
                // Flag 0 pops the entries above the one named screenKey and keeps that entry,
                // which matches the trimmed list.
                fragmentManager.popBackStack(screenKey, 0)
            } else {
                // A key that is not in the list falls back to popping everything.
                backToRootOnMissing(screen as FragmentScreen)
            }
        }
    }

    private fun backToRoot() {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so with a null name every entry is popped; the cast
        // selects the String overload rather than the id overload.
        fragmentManager.popBackStack(null as String?, 1)
        screenKeys.clear()
    }

    private fun backToRootOnMissing(screen: Screen) {
        backToRoot()
    }

    // Rebuilds the key list from the fragment manager's current back stack
    private fun restoreScreenKeys() {
        screenKeys = LinkedList()
        val backStackEntryCount = fragmentManager.backStackEntryCount
        for (i in 0 until backStackEntryCount) {
            val backStackEntry = fragmentManager.getBackStackEntryAt(i)
            val key = backStackEntry.name
            if (key != null) {
                screenKeys.add(key)
            }
        }
    }

    private fun failCreateScreen(screen: Screen) {
        throw RuntimeException("Can't create a screen: " + screen.screenKey)
    }

    override fun applyCommands(commands: Array<out Command>) {
        // commit() is asynchronous, so earlier transactions are run first; this makes the back
        // stack read by restoreScreenKeys up to date.
        fragmentManager.executePendingTransactions()
        restoreScreenKeys()
        for (command in commands) {
            dispatchCommand(command)
        }
    }

    protected open fun applyForward(command: Forward) {
        if (command.screen is FragmentScreen) {
            forward(command)
        }
    }

    /**
     * A new default FragmentFactory is made on each call, and the screens in these files ignore
     * it.
     */
    protected fun createFragment(screen: FragmentScreen): Fragment {
        val fragmentFactory: FragmentFactory = FragmentFactory()
        val fragment = screen.createFragment(fragmentFactory)
        if (fragment == null) {
            failCreateScreen(screen)
        }
        return fragment
    }


    /**
     * Hook with an empty default body. currentFragment is the fragment now in containerId, or null
     * when the container is empty.
     */
    protected open fun setupTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
    }

    /**
     * When no keys are recorded, Back closes the activity instead of popping.
     */
    protected open fun back() {
        if (screenKeys.size > 0) {
            fragmentManager.popBackStack()
            screenKeys.removeLast()
        } else {
            finishActivity()
        }
    }

    protected open fun forward(command: Forward) {
        val screen = command.screen as FragmentScreen
        val fragment = createFragment(screen)
        val fragmentTransaction = fragmentManager.beginTransaction()
        val currentFragment = fragmentManager.findFragmentById(containerId)
        val nextFragment = fragment
        val transaction = command

        setupTransaction(
            transaction,
            currentFragment,
            nextFragment,
            fragmentTransaction
        )
        // The screen key becomes the entry's name, which restoreScreenKeys reads back and backTo
        // pops to.
        fragmentTransaction.replace(containerId, fragment).addToBackStack(screen.screenKey).commit()
        screenKeys.add(screen.screenKey)
    }

    protected open fun replace(command: Replace) {
        val screen = command.screen as FragmentScreen
        val fragment = createFragment(screen)
        // When the stack has entries, the top entry is swapped so the depth stays the same: keys
        // [A, B] become [A, C]. The pop is only queued, so findFragmentById below still returns
        // the fragment shown before it.
        if (screenKeys.size > 0) {
            fragmentManager.popBackStack()
            screenKeys.removeLast()
            val fragmentTransaction = fragmentManager.beginTransaction()
            setupTransaction(
                command,
                fragmentManager.findFragmentById(containerId),
                fragment,
                fragmentTransaction
            )
            fragmentTransaction.replace(containerId, fragment).addToBackStack(screen.screenKey)
                .commit()
            screenKeys.add(screen.screenKey)
        } else {
            val fragmentTransaction = fragmentManager.beginTransaction()
            setupTransaction(
                command,
                fragmentManager.findFragmentById(containerId),
                fragment,
                fragmentTransaction
            )
            // The root fragment is replaced without a back-stack entry, so screenKeys stays empty
            // and a following Back finishes the activity.
            fragmentTransaction.replace(containerId, fragment).commit()
        }
    }
}
