/*
 * Declares what an ignore settings screen can do with its flow: return an IgnoreSettingsResultData
 * under a key, close, or open a search list with a key and listener.
 */
package app.router.searchresult

import com.github.terrakok.cicerone.ResultListener
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsResultData
import ru.brilaro.android.feature.search_list.SearchListType

/**
 * Router of the ignore settings screen ([SearchResultRouterImpl]).
 */
interface Router {

    fun deliverResult(resultKey: String, result: IgnoreSettingsResultData)

    fun close()

    fun openSearchList(resultKey: String, searchListType: SearchListType, resultListener: ResultListener)
}
