/*
 * Builds the filter feature's objects on demand; each provide call returns a new instance, and
 * only the router needs an outside dependency, the parent router passed in by the caller.
 */
package app.di.filter

import filterrouter.FilterParentRouter
import filterrouter.FilterRouter
import filterrouter.FilterRouterImpl
import ru.brilaro.android.feature.filter.presentation.FilterPresentationMapper
import ru.brilaro.android.feature.filter.presentation.FilterReducer

class FilterModule() {
    
    /**
     * Returns a FilterReducer despite the presenter name, freshly created per call, so callers
     * never share one.
     */
    fun provideFilterPresenter(): FilterReducer {
        return FilterReducer()
    }

    fun provideFilterScreen(): FilterPresentationMapper {
        return FilterPresentationMapper()
    }

    fun provideFilterRouter(
        parentRouter: FilterParentRouter
    ): FilterRouter {
        return FilterRouterImpl(
            parentRouter = parentRouter,
        )
    }

}
