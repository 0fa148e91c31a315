package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screen.Screen
import ru.brilaro.android.feature.flow_onboarding.steps_fragments.OnboardingSubscriptionFragment

/**
 * Onboarding subscription step; takes no input, so nothing reaches the fragment.
 */
class OnboardingSubscriptionScreen : Screen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        OnboardingSubscriptionFragment.newInstance()
}
