/*
 * Adds a navigateTo overload that takes a FragmentScreen and hands it to the base Router's
 * navigateTo.
 */
package app.navigation

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ScreenRouter : Router() {
    fun navigateTo(screen: FragmentScreen) {
        super.navigateTo(screen)
    }
}
