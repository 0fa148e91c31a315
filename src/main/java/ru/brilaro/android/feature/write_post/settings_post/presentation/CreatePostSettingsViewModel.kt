/*
 * Drives the post settings screen while a post is being written: it turns screen actions into
 * router calls or state changes and loads community and tag data on the IO worker. User actions go
 * through processAction, which either routes, sends a change, or starts a coroutine that later
 * sends a change with fetched results. The base class applies these changes to state. Each time
 * the draft inside the state differs from the previous one, the state setter saves the draft.
 * Draft updates made elsewhere flow back in through provideChangesObservable.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import community.CommunityService
import workers.Workers
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import writepostrouter.WritePostParentRouter as CreatePostRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.view.autocomplete_search.SearchScope
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.post.PostInteractor
import ru.brilaro.android.feature.write_post.PostLocalDraft
import tags.TagsInteractor

/**
 * Services, reducer, mapper and workers come from dependency injection; only the SavedStateHandle
 * is passed in when the instance is created.
 */
class CreatePostSettingsViewModel @AssistedInject constructor(
    private val postService: PostInteractor,
    private val communityService: CommunityService,
    private val tagService: TagsInteractor,
    reducer: CreatePostSettingsReducer,
    stateModelMapper: CreatePostSettingsMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle
) : ReduxViewModel<
        CreatePostSettingsAction,
        CreatePostSettingsChange,
        CreatePostSettingsState,
        CreatePostSettingsPresentationModel,
        CreatePostRouter
        >(workers, reducer, stateModelMapper, stateHandle) {

    // Dagger generates this factory so callers can supply the SavedStateHandle at runtime while
    // the other constructor arguments are injected.
    @AssistedFactory
    interface Factory {
        fun create(stateHandle: SavedStateHandle): CreatePostSettingsViewModel
    }

    // Starts from the empty state; any assignment whose postLocalDraft is not equal to the current
    // one launches a background save.
    override var state: CreatePostSettingsState = CreatePostSettingsState.empty()
        set(state) {
            // The comparison must run before field is overwritten; after the assignment both sides
            // would be the same object and nothing would ever be saved.
            val isChanged = field.postLocalDraft != state.postLocalDraft
            field = state
            // Persist the draft only when it actually changed
            if (isChanged) {
                saveDraft(state.postLocalDraft)
            }
        }

    // Recommended communities are fetched again each time the observer becomes active, so
    // returning to the screen refreshes them.
    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        if (isActive) loadRecommendedCommunities()
    }

    // Each draft emitted by the post service is wrapped as a PostChanged change;
    // distinctUntilChanged drops a change equal to the one just before it.
    override suspend fun provideChangesObservable(): Flow<CreatePostSettingsChange> {
        return postService.observeDraftChanges()
            .map(CreatePostSettingsChange::PostChanged)
            .distinctUntilChanged()
    }

    // Each recognised action is handled by one branch that returns straight away. Router calls use
    // safe calls, so navigation does nothing while no router is attached.
    override fun processAction(action: CreatePostSettingsAction) {
        if (action == CreatePostSettingsAction.PublishClick) {
            router?.goBack()
            return
        }

        if (action == CreatePostSettingsAction.AddTagClick) {
            router?.openPostPreview()
            return
        }

        if (action == CreatePostSettingsAction.AddCommunityClick) {
            router?.openDuplicates()
            return
        }

        if (action is CreatePostSettingsAction.CommunityClick) {
            sendChange(CreatePostSettingsChange.CommunitySelected(action.community.id))
            return
        }

        if (action is CreatePostSettingsAction.IsMineChanged) {
            sendChange(CreatePostSettingsChange.IsMineChanged(action.isMine))
            return
        }

        if (action is CreatePostSettingsAction.IsNSFWChanged) {
            sendChange(CreatePostSettingsChange.IsNSFWChanged(action.isNSFW))
            return
        }

        // Switching community mode on also fetches the user's own communities; switching it off
        // only records the flag.
        if (action is CreatePostSettingsAction.IsCommunityChanged) {
            sendChange(CreatePostSettingsChange.IsCommunityChanged(action.isCommunity))
            if (action.isCommunity) {
                loadUserCommunities()
            }
            return
        }

        if (action is CreatePostSettingsAction.CommunitySearchQueryChanged) {
            searchCommunity(action.data)
            return
        }

        // A tag result is selected by its title and a community result by its id; results from any
        // other scope are ignored.
        if (action is CreatePostSettingsAction.SearchItemClick) {
            when (action.data.scope) {
                SearchScope.Tag ->
                    sendChange(CreatePostSettingsChange.TagSelected(action.data.title))

                SearchScope.Community ->
                    sendChange(CreatePostSettingsChange.CommunitySelected(action.data.id))

                else -> {}
            }
            return
        }

        if (action is CreatePostSettingsAction.RemoveTagClick) {
            sendChange(CreatePostSettingsChange.TagRemoved(action.data))
            return
        }

        if (action == CreatePostSettingsAction.ClearSearchClick) {
            sendChange(CreatePostSettingsChange.Cleared)
            return
        }

        if (action == CreatePostSettingsAction.DismissClick) {
            router?.let {
                val communityData = state.postLocalDraft.communityData
                router?.openCommunity(communityData.link)
            }
            return
        }
    }

    // The request uses the tags in the draft at the moment of the call, so later tag edits do not
    // refresh this list until the observer becomes active again.
    private fun loadRecommendedCommunities() {
        viewModelScope.launch(workers.io) {
            sendChange(CreatePostSettingsChange.RecommendedCommunitiesProgressVisibility(true))

            // Cancellation is caught before the general handler so a plain cancellation skips
            // onError. Either way, the code falls through to hide the progress indicator.
            try {
                val response = communityService.getRecommendedCommunities(state.postLocalDraft.tags)
                val change = CreatePostSettingsChange.RecommendedCommunitiesLoaded(response)
                sendChange(change)

            } catch (e: CancellationException) {
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }

            sendChange(CreatePostSettingsChange.RecommendedCommunitiesProgressVisibility(false))
        }
    }
    // Shows progress, fetches the current user's communities, reports failures through onError and
    // then hides progress on both paths.
    private fun loadUserCommunities() {
        viewModelScope.launch(workers.io) {
            sendChange(CreatePostSettingsChange.UserCommunitiesProgressVisibility(true))

            try {
                val response = communityService.getUserCommunities()
                val change = CreatePostSettingsChange.UserCommunitiesLoaded(response)
                sendChange(change)

            } catch (e: CancellationException) {
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }

            sendChange(CreatePostSettingsChange.UserCommunitiesProgressVisibility(false))
        }
    }


    // Fire-and-forget save on the IO worker; errors other than cancellation go to onError, and
    // nothing is sent back to the state.
    private fun saveDraft(draft: PostLocalDraft) {
        viewModelScope.launch(workers.io) {
            try {
                postService.savePostDraft(draft)

            } catch (e: CancellationException) {
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
    // Queries shorter than three characters clear the results without a request; for example "ab"
    // gives an empty list, while "abc" is sent to searchCommunities.
    private fun searchCommunity(query: String) {
        if (!(query.isNotEmpty() && query.length >= 3)) {
            sendChange(CreatePostSettingsChange.CommunitySearchResultReady(emptyList()))
            return
        }

        viewModelScope.launch(workers.io) {
            try {
                val response = communityService.searchCommunities(query)
                val change = CreatePostSettingsChange.CommunitySearchResultReady(response)
                sendChange(change)

            } catch (e: CancellationException) {
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
    // Mirrors searchCommunity with the same three-character minimum, but queries the tag service
    // and publishes results as TagSearchResultReady.
    private fun searchTag(query: String) {
        if (!(query.isNotEmpty() && query.length >= 3)) {
            sendChange(CreatePostSettingsChange.TagSearchResultReady(emptyList()))
            return
        }

        viewModelScope.launch(workers.io) {
            try {
                val response = tagService.searchTags(query)
                val change = CreatePostSettingsChange.TagSearchResultReady(response)
                sendChange(change)

            } catch (e: CancellationException) {
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
