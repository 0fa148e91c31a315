/*
 * Onboarding step screen showing fragment_onboarding_subscription through BaseFragment, with no
 * logic of its own; create just returns a new instance.
 */
package ru.brilaro.android.feature.flow_onboarding.steps_fragments

import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment

internal class OnboardingSubscriptionFragment : BaseFragment(R.layout.fragment_onboarding_subscription) {

    companion object {
        fun create(): OnboardingSubscriptionFragment {
            return OnboardingSubscriptionFragment()
        }
    }
}
