/*
 * Builds CategoriesSettingsViewModel instances by pulling five dependencies from injected
 * providers and pairing them with a caller-supplied SavedStateHandle. The providers are stored
 * untyped, so their order is the contract. get casts the results of provider1 through provider5 to
 * UserInteractor, CategoriesSettingsReducer, CategoriesSettingsMapper, AnalyticsTracker and
 * Workers, in that order.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation;

import app.analytics.AnalyticsTracker;
import user.UserInteractor;
import androidx.lifecycle.SavedStateHandle;
import workers.Workers;

public final class CategoriesSettingsViewModelProvider {

    private final javax.inject.Provider provider1;
    private final javax.inject.Provider provider2;
    private final javax.inject.Provider provider3;
    private final javax.inject.Provider provider4;
    private final javax.inject.Provider provider5;

    /**
     * Only stores the providers and calls none of them, so no dependency is resolved until get
     * runs.
     */
    public CategoriesSettingsViewModelProvider(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static CategoriesSettingsViewModelProvider of(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        return new CategoriesSettingsViewModelProvider(provider1, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds the view model from dependencies that are already resolved, with no provider lookups.
     */
    public static CategoriesSettingsViewModel newInstance(UserInteractor userInteractor, CategoriesSettingsReducer categoriesSettingsReducer, CategoriesSettingsMapper categoriesSettingsMapper, AnalyticsTracker analyticsTracker, Workers workers, SavedStateHandle savedStateHandle) {
        return new CategoriesSettingsViewModel(userInteractor, categoriesSettingsReducer, categoriesSettingsMapper, analyticsTracker, workers, savedStateHandle);
    }

    public CategoriesSettingsViewModel get(SavedStateHandle savedStateHandle) {
        // Every call asks each provider again, so the view model gets whatever each provider
        // returns at that moment. A provider that yields the wrong type fails here with a
        // ClassCastException, not when this object is constructed.
        return CategoriesSettingsViewModelProvider.newInstance(((UserInteractor)this.provider1.get()), ((CategoriesSettingsReducer)this.provider2.get()), ((CategoriesSettingsMapper)this.provider3.get()), ((AnalyticsTracker)this.provider4.get()), ((Workers)this.provider5.get()), savedStateHandle);
    }
}
