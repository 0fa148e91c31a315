package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screen.Screen
import ru.brilaro.android.feature.flow_onboarding.steps_fragments.OnboardingIgnoreFragment

/**
 * Onboarding ignore step; no input data is passed to the fragment.
 */
class OnboardingIgnoreScreen : Screen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        OnboardingIgnoreFragment.newInstance()
}
