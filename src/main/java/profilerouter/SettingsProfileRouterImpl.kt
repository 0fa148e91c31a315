package profilerouter

import app.presentation.contracts.FlowRouter

/**
 * The profile settings screens' router, bound to the settings flow's router.
 */
class SettingsProfileRouterImpl(private val parentRouter: FlowRouter) : SettingsProfileRouter
