package app.di.taglist

import tagsflowrouter.TagsFlowRouter
import ru.brilaro.android.feature.tag_list.TagListFragment
import ru.brilaro.android.feature.tag_list.presentation.TagListReducer as TagListPresenter
import taglist.TagListRouter
import taglist.TagListRouterImpl

/**
 * Each call builds a new instance; the router is bound to the tags flow router passed in.
 */
class TagListModule {

    fun createTagListPresenter(): TagListPresenter = TagListPresenter()

    fun createTagListFragment(): TagListFragment = TagListFragment()

    fun createTagListRouter(
        parentRouter: TagsFlowRouter,
    ): TagListRouter {
        return TagListRouterImpl(parentRouter)
    }

}
