package answers.router

import feed.FeedRouterContract
import ru.brilaro.android.feature.search_list.SearchResult

/**
 * Router of the search list in the answers flow: closing it, or handing its pick back.
 */
class AnswersSearchRouter(private val parentRouter: AnswersRouter) : FeedRouterContract {

    override fun goBack() {
        parentRouter.back()
    }

    override fun onSearchResult(resultCode: String, result: SearchResult) {
        parentRouter.sendResult(resultCode, result)
    }
}
