/*
 * Wraps OnboardingSubscriptionFragment as a router screen, building that onboarding step through
 * its create function with no arguments.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.flow_onboarding.steps_fragments.OnboardingSubscriptionFragment

class OnboardingSubscriptionScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        OnboardingSubscriptionFragment.create()
}
