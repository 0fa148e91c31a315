package savedcategories

import app.presentation.contracts.FlowRouter

/**
 * The categories screen's router, bound to the settings flow's router.
 */
class RouterImpl(private val parentRouter: FlowRouter) : Router
