/*
 * A provider or factory builds a component for one onboarding flow fragment, and that component's
 * inject then fills the fragment's dependencies.
 */
package ru.brilaro.android.feature.flow_onboarding.di

import ru.brilaro.android.feature.flow_onboarding.OnboardingFlowFragment

interface OnboardingFlowComponent {
    fun inject(target: OnboardingFlowFragment)

    interface Factory {
        fun create(target: OnboardingFlowFragment): OnboardingFlowComponent
    }

    interface ComponentProvider {
        fun provideOnboardingFlowComponent(target: OnboardingFlowFragment): OnboardingFlowComponent
    }
}
