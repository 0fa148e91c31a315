package app.mainflow

/**
 * Router of the onboarding flow ([MainFlowRouter]).
 */
interface MainFlowNavigator {

    fun goBack()
}
