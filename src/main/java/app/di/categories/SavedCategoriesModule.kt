/*
 * Creates the mapper, reducer and router for the saved-categories settings screen; the router is
 * built on the parent FlowRouter passed in.
 */
package app.di.categories

import app.presentation.contracts.FlowRouter
import savedcategories.Router
import savedcategories.RouterImpl
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsMapper
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsReducer

internal class SavedCategoriesModule {
    fun createMapper(): CategoriesSettingsMapper = CategoriesSettingsMapper()

    fun createReducer(): CategoriesSettingsReducer = CategoriesSettingsReducer()

    fun createRouter(parentRouter: FlowRouter): Router = RouterImpl(parentRouter)
}
