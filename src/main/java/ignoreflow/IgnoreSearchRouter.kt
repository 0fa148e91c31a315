package ignoreflow

import feed.SearchListRouter
import ru.brilaro.android.feature.search_list.SearchResult

/**
 * Router of a search list in the ignore flow: closing it, or handing its pick back.
 */
class IgnoreSearchRouter(private val parentRouter: IgnoreRouter) : SearchListRouter {

    override fun goBack() {
        parentRouter.goBack()
    }

    override fun onSearchResult(resultCode: String, result: SearchResult) {
        parentRouter.sendResult(resultCode, result)
    }
}
