/*
 * Creates new instances of the ignore-settings reducer, exposed under the presenter alias, and its
 * fragment. It also builds a router that forwards search-result navigation to the given
 * ProfileMenuRouter.
 */
package app.di.ignoresettings

import app.router.searchresult.ProfileMenuRouter
import app.router.searchresult.Router
import app.router.searchresult.SearchResultRouterImpl
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsFragment
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreSettingsReducer as IgnoreSettingsPresenter

class IgnoreSettingsModule {

    fun createIgnoreSettingsPresenter(): IgnoreSettingsPresenter = IgnoreSettingsPresenter()

    fun createIgnoreSettingsFragment(): IgnoreSettingsFragment =
        IgnoreSettingsFragment()

    fun createSearchResultRouter(parentRouter: ProfileMenuRouter): Router {
        return SearchResultRouterImpl(parentRouter)
    }

}
