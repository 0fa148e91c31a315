package filterrouter

import ru.brilaro.android.feature.search_list.SearchListType

/**
 * Carries the filter screen's routes to the flow that opened it.
 */
class FilterRouterImpl(private val parentRouter: FilterParentRouter) : FilterRouter {

    override fun goBack() {
        parentRouter.goBack()
    }

    override fun sendResult(resultKey: String, result: Any) {
        parentRouter.sendResult(resultKey, result)
    }

    override fun openSearchList(resultKey: String, type: SearchListType, onResult: (Any?) -> Unit) {
        parentRouter.openSearchList(resultKey, type) { onResult(it) }
    }
}
