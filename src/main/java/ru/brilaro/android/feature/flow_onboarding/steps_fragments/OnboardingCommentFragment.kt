/*
 * Onboarding step screen showing fragment_onboarding_comment through BaseFragment, with no logic
 * of its own; create just returns a new instance.
 */
package ru.brilaro.android.feature.flow_onboarding.steps_fragments

import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment

internal class OnboardingCommentFragment : BaseFragment(R.layout.fragment_onboarding_comment) {

    companion object {
        fun create(): OnboardingCommentFragment {
            return OnboardingCommentFragment()
        }
    }
}
