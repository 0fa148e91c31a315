package app.router.searchresult

import com.github.terrakok.cicerone.ResultListener
import ru.brilaro.android.feature.search_list.SearchListType

/**
 * The flow that holds an ignore settings screen: handing its result back (which closes it),
 * closing it, and the search list it picks from.
 */
interface ProfileMenuRouter {

    fun sendResult(resultKey: String, result: Any)

    fun goBack()

    fun showSearchList(resultKey: String, searchListType: SearchListType, resultListener: ResultListener)
}
