package app.mainflow

/**
 * Router of the onboarding flow ([OnboardingFlowRouterImpl]).
 */
interface OnboardingFlowRouter {

    fun goBack()
}
