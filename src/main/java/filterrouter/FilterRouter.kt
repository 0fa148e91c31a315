package filterrouter

import ru.brilaro.android.feature.search_list.SearchListType

/**
 * Router of the feed filter screen ([FilterRouterImpl]).
 */
interface FilterRouter {

    fun goBack()

    fun sendResult(resultKey: String, result: Any)

    fun openSearchList(resultKey: String, type: SearchListType, onResult: (Any?) -> Unit)
}
