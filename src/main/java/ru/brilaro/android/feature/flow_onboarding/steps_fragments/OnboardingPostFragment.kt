/*
 * Onboarding step screen showing fragment_onboarding_post through BaseFragment, with no logic of
 * its own; create just returns a new instance.
 */
package ru.brilaro.android.feature.flow_onboarding.steps_fragments

import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment

internal class OnboardingPostFragment : BaseFragment(R.layout.fragment_onboarding_post) {

    companion object {
        fun create(): OnboardingPostFragment {
            return OnboardingPostFragment()
        }
    }
}
