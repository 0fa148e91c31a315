/*
 * Adapts a CommunitiesRouter to the search list's router: going back is passed straight through,
 * and a search result is handed on as returnResult under the same key.
 */
package app.navigation

import feed.SearchListRouter
import ru.brilaro.android.feature.search_list.SearchResult

class SearchResultForwarder(
    private val parentRouter: CommunitiesRouter
) : SearchListRouter {

    override fun goBack() {
        parentRouter.goBack()
    }

    override fun onSearchResult(resultCode: String, result: SearchResult) {
        parentRouter.returnResult(resultCode, result)
    }
}
