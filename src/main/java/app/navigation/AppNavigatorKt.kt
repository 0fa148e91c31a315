/*
 * Extension on AppNavigator with the parameters of setupTransaction; its body is empty, so a call
 * does nothing.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Command

public fun AppNavigator.prepareTransaction(
  command: Command,
  currentFragment: Fragment?,
  nextFragment: Fragment?,
  fragmentTransaction: FragmentTransaction
) {
}
