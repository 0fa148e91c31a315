package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screen.Screen
import ru.brilaro.android.feature.flow_onboarding.steps_fragments.OnboardingPostFragment

/**
 * Onboarding post step; no input data is passed to the fragment.
 */
class OnboardingPostScreen : Screen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        OnboardingPostFragment.newInstance()
}
