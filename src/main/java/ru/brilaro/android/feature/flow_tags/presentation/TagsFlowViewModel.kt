/*
 * Drives the tags flow through the base ReduxViewModel: user info from UserInteractor becomes
 * changes that the reducer folds into state and the mapper renders, while user actions go straight
 * to the router. The router is nullable, so each navigation call is skipped while no router is
 * set. Factory declares how an instance is created from a SavedStateHandle.
 */
package ru.brilaro.android.feature.flow_tags.presentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import tagsflowrouter.TagsFlowRouter
import tags.TagsInteractor
import user.UserInteractor
import workers.Workers

internal class TagsFlowViewModel(
    private val tagService: TagsInteractor,
    private val userService: UserInteractor,
    reducer: TagsFlowReducer,
    mapper: TagsFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<TagsFlowAction, TagsFlowChange, TagsFlowState, TagsFlowPresentationModel, TagsFlowRouter>(
        workers,
        reducer,
        mapper,
        stateHandle
    ) {
    /**
     * Initial state is emptyState, so the Popular screen and empty user info hold until changes
     * arrive.
     */
    override var state: TagsFlowState = TagsFlowState.emptyState

    /**
     * The base handling runs first; the router opens the popular tags on each activation,
     * never on deactivation.
     */
    override fun onObserverActive(hasActiveObservers: Boolean) {
        super.onObserverActive(hasActiveObservers)
        if (hasActiveObservers) {
            router?.openPopularTags()
        }
    }

    /**
     * Only distinct user info values become changes, so repeated emissions of equal info cause no
     * extra reduce pass.
     */
    override suspend fun provideChangesObservable(): Flow<TagsFlowChange> {
        return userService
            .observeUserInfo()
            .distinctUntilChanged()
            .map(TagsFlowChange::OnUserInfoChanged)
    }

    override fun processAction(action: TagsFlowAction) {
        when (action) {
            TagsFlowAction.CloseAction -> router?.openMenu()
            TagsFlowAction.BackAction -> router?.goBackToParent()
            TagsFlowAction.DismissAction -> router?.openWritePost()
            // Login opens with empty analytics input data.
            TagsFlowAction.LoginAction -> router?.openLogin(
                analyticsInputData = AuthFlowInputData.AnalyticsInputData.EMPTY
            )

            TagsFlowAction.OpenSettingsAction -> router?.openNotifications()
        }
    }

    fun interface Factory {
        fun create(stateHandle: SavedStateHandle): TagsFlowViewModel
    }
}
