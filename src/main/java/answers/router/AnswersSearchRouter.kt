package answers.router

import feed.SearchListRouter
import ru.brilaro.android.feature.search_list.SearchResult

/**
 * Router of the search list in the answers flow: closing it, or handing its pick back.
 */
class AnswersSearchRouter(private val parentRouter: AnswersRouter) : SearchListRouter {

    override fun goBack() {
        parentRouter.back()
    }

    override fun onSearchResult(resultCode: String, result: SearchResult) {
        parentRouter.sendResult(resultCode, result)
    }
}
