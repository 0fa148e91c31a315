/*
 * Forwards each search-result routing call to the ProfileMenuRouter. Results are sent under their
 * key, close goes back, and opening a search list passes the key, list type and listener along
 * unchanged.
 */
package app.router.searchresult

import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsResultData
import ru.brilaro.android.feature.search_list.SearchListType
import com.github.terrakok.cicerone.ResultListener

class SearchResultRouterImpl(
    private val parentRouter: ProfileMenuRouter,
) : Router {
    override fun deliverResult(resultKey: String, result: IgnoreSettingsResultData) {
        parentRouter?.sendResult(resultKey, result)
    }

    override fun close() {
        parentRouter?.goBack()
    }

    override fun openSearchList(
        resultKey: String,
        searchListType: SearchListType,
        resultListener: ResultListener,
    ) {
        parentRouter.showSearchList(resultKey, searchListType, resultListener)
    }
}
