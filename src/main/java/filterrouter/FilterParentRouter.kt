package filterrouter

import com.github.terrakok.cicerone.ResultListener
import ru.brilaro.android.feature.search_list.SearchListType

/**
 * The flow that holds a filter screen: closing it, handing its result to the listener under the
 * key, and the search list it picks users, communities and tags from.
 */
interface FilterParentRouter {

    fun goBack()

    fun sendResult(resultKey: String, result: Any)

    fun openSearchList(resultKey: String, type: SearchListType, resultListener: ResultListener)
}
