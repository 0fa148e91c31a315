package feed

import ru.brilaro.android.feature.search_list.SearchResult

/**
 * Router of a search list screen: closing it, and handing its result back under the key its
 * opener listens on.
 */
interface SearchListRouter {

    fun goBack()

    fun onSearchResult(resultCode: String, result: SearchResult)
}
