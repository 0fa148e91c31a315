/*
 * Drives the screen that edits an ignore rule by turning UI actions into results passed to
 * sendChange, opening search lists, closing, or saving. When the observer becomes active, it
 * pushes the period and user from inputData. On the first activation it also loads the existing
 * rule on the io worker if the rule id is not -1. Saving sends the users, communities, tags,
 * keywords and period from state to either update or add, then delivers the result under
 * inputData.resultKey. provideChangesObservable is empty, so every change comes from this class's
 * own sendChange calls.
 */
package ru.brilaro.android.feature.ignore_settings.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.router.searchresult.Router
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.user.model.User
import ru.brilaro.android.domain.ignore.IgnoreInteractor
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsInputData
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsResultData
import ru.brilaro.android.feature.search_list.SearchListType
import ru.brilaro.android.feature.search_list.SearchResult
import workers.Workers
import tags.TagsInteractor

/**
 * workers, reducer and mapper are passed only to the base class, while stateHandle is both passed
 * to it and kept as a private field.
 */
class IgnoreSettingsViewModel(
    private val ignoreService: IgnoreInteractor,
    private val inputData: IgnoreSettingsInputData,
    private val tagService: TagsInteractor,
    reducer: IgnoreSettingsReducer,
    mapper: IgnoreSettingsStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<IgnoreSettingsAction, IgnoreSettingsResult, IgnoreSettingsState, IgnoreSettingsPresentationModel, Router>(
    workers, reducer, mapper, stateHandle
) {
    override var state: IgnoreSettingsState = IgnoreSettingsState.getEmpty()

    /**
     * Guards getRule so the rule is fetched at most once per instance, even though the observer
     * can become active many times.
     */
    private var isRuleRequested = false

    @Volatile
    private var isSaving = false

    interface Factory {
        /**
         * Only the SavedStateHandle is supplied here; every other constructor argument must come
         * from the implementation.
         */
        fun create(stateHandle: SavedStateHandle): IgnoreSettingsViewModel
    }

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)

        // Runs on every activation, not just the first, so the input period and user are sent
        // again each time the observer returns.
        if (active) {
            initInputData(inputData)
        }

        if (active && !isRuleRequested) {
            isRuleRequested = true
            getRule()
        }
    }

    override suspend fun provideChangesObservable(): Flow<IgnoreSettingsResult> = emptyFlow()

    private fun initInputData(input: IgnoreSettingsInputData) {
        // NotChange leaves the period in state as it is; any other value, for example Week, is
        // sent as PeriodChanged.
        if (input.period != IgnorePeriod.NotChange) {
            sendChange(IgnoreSettingsResult.PeriodChanged(input.period))
        }

        // User.EMPTY means no preset user; any other user is wrapped in a one-element list.
        if (input.user != User.EMPTY) {
            sendChange(IgnoreSettingsResult.UserLoaded(listOf(input.user)))
        }
    }

    private fun getRule() {
        // A rule id of -1 means there is no existing rule to load.
        if (inputData.ruleId != -1) {
            viewModelScope.launch(workers.io) {
                sendChange(IgnoreSettingsResult.ProgressVisibility(true))
                try {
                    val rules = ignoreService.getFirstPostIgnoreRule(inputData.ruleId)
                    // The result is asserted non-null; a null makes the !! throw, and the
                    // Exception branch passes that to onError.
                    sendChange(IgnoreSettingsResult.DataLoaded(rules!!, inputData.ruleId))
                } catch (ex: CancellationException) {
                    // On cancellation only server errors are reported
                    if (ex is ServerException) {
                        onError(ex)
                    }
                } catch (ex: Exception) {
                    onError(ex)
                }
                // Reached after success and after either catch branch, so progress is hidden in
                // each of those cases.
                sendChange(IgnoreSettingsResult.ProgressVisibility(false))
            }
        }
    }

    private fun openSearch(type: SearchListType) {
        // Search results come back under IGNORE_SETTINGS_SEARCH_RESULT_KEY, and only SearchResult
        // values change state; any other value is ignored.
        router?.openSearchList(IGNORE_SETTINGS_SEARCH_RESULT_KEY, type) {
            when (it) {
                is SearchResult -> {
                    sendChange(IgnoreSettingsResult.FilterInfoChanged(it))
                }
            }
        }
    }

    /**
     * Save closes the router without saving, and ShowPeriodPicker starts saveRule. ShowTagSearch
     * adds the current keywordInput as a keyword. Load, Confirm, Close and Cancel set the period
     * to Week, Month, ThreeMonth and Forever. Back, Retry and Refresh open the Community, AddTag
     * and User searches.
     */
    override fun processAction(action: IgnoreSettingsAction) {
        when (action) {
            IgnoreSettingsAction.Save -> {
                router?.close()
            }
            IgnoreSettingsAction.ShowPeriodPicker -> {
                saveRule()
            }
            IgnoreSettingsAction.ShowTagSearch -> {
                sendChange(IgnoreSettingsResult.KeywordAdded(state.keywordInput))
            }
            is IgnoreSettingsAction.Load -> { sendChange(IgnoreSettingsResult.PeriodChanged(IgnorePeriod.Week)) }
            is IgnoreSettingsAction.Confirm -> { sendChange(IgnoreSettingsResult.PeriodChanged(IgnorePeriod.Month)) }
            is IgnoreSettingsAction.Close -> { sendChange(IgnoreSettingsResult.PeriodChanged(IgnorePeriod.ThreeMonth)) }
            is IgnoreSettingsAction.Cancel -> { sendChange(IgnoreSettingsResult.PeriodChanged(IgnorePeriod.Forever)) }
            is IgnoreSettingsAction.KeywordQueryChanged -> sendChange(
                IgnoreSettingsResult.KeywordInputChanged(action.data)
            )
            is IgnoreSettingsAction.RemoveCommunityClick -> sendChange(
                IgnoreSettingsResult.CommunityRemoved(action.item.id)
            )
            is IgnoreSettingsAction.RemoveKeyWordClick -> sendChange(
                IgnoreSettingsResult.KeywordRemoved(action.data)
            )
            is IgnoreSettingsAction.RemoveUserClick -> sendChange(
                IgnoreSettingsResult.UserRemoved(action.item.id)
            )
            IgnoreSettingsAction.Back -> openSearch(SearchListType.Community)
            IgnoreSettingsAction.Retry -> openSearch(SearchListType.AddTag)
            IgnoreSettingsAction.Refresh -> openSearch(SearchListType.User)
            is IgnoreSettingsAction.RemoveTagClick -> sendChange(IgnoreSettingsResult.TagRemoved(action.data))
        }
    }

    private fun searchTag(query: String) {
        if (query.isNotEmpty() && query.length >= 3) {
            viewModelScope.launch(workers.io) {
                try {
                    val result = tagService.searchTags(query)
                    sendChange(IgnoreSettingsResult.TagSearchResultReady(result))
                } catch (ex: CancellationException) {
                    // On cancellation only server errors are reported
                    if (ex is ServerException) {
                        onError(ex)
                    }
                } catch (ex: Exception) {
                    onError(ex)
                }
            }
        } else {
            sendChange(IgnoreSettingsResult.TagSearchResultReady(emptyList()))
        }
    }

    private fun saveRule() {
        // Progress is also shown while getRule runs, so this check keeps a save from starting
        // during a load as well as during another save.
        if (state.isProgressVisible || isSaving) {
            return
        }
        // Set on the calling thread before the launch, so a second action dispatched right after
        // already sees it.
        isSaving = true
        viewModelScope.launch(workers.io) {
            sendChange(IgnoreSettingsResult.ProgressVisibility(true))
            try {
                // Uses the same -1 convention as getRule. Tags and keywords are sent as
                // comma-joined strings, so keywords ["a", "b"] become "a,b".
                val rule = if (inputData.ruleId != -1) {
                    ignoreService.updateIgnoreRule(
                        inputData.ruleId,
                        state.users.map { it.id },
                        state.communities.map { it.id },
                        state.tags.joinToString(",") { it.tag },
                        state.keywords.joinToString(","),
                        state.period
                    )
                } else {
                    ignoreService.addIgnoreRule(
                        state.users.map { it.id },
                        state.communities.map { it.id },
                        state.tags.joinToString(",") { it.tag },
                        state.keywords.joinToString(","),
                        state.period
                    )
                }
                // Reached only if add or update returned without throwing; the returned rule's id
                // is used, so a new rule is reported with that id rather than -1.
                cleanFilterInfo(rule.id)
            } catch (ex: CancellationException) {
                // On cancellation only server errors are reported
                if (ex is ServerException) {
                        onError(ex)
                    }
            } catch (ex: Exception) {
                onError(ex)
            }
            sendChange(IgnoreSettingsResult.ProgressVisibility(false))
            // Cleared only after progress is hidden, so both guards in the check above are
            // released at the end of this coroutine.
            isSaving = false
        }
    }

    private fun cleanFilterInfo(ruleId: Int) {
        // Runs on viewModelScope's own dispatcher rather than workers.io, and reads state when it
        // runs, so the delivered lists are whatever state holds at that moment.
        viewModelScope.launch {
            router?.deliverResult(
                inputData.resultKey,
                IgnoreSettingsResultData(
                    ruleId,
                    state.users,
                    state.tags,
                    state.communities,
                    state.keywords
                )
            )
        }
    }

    companion object {
        private const val IGNORE_SETTINGS_SEARCH_RESULT_KEY = "IGNORE_SETTINGS_SEARCH_RESULT_KEY"
    }
}
