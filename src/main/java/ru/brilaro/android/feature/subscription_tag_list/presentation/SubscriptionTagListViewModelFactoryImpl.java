/*
 * Adapts SubscriptionTagListViewModelCreator to the view model's Factory interface by forwarding
 * each create call straight to the creator.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class SubscriptionTagListViewModelFactoryImpl implements SubscriptionTagListViewModel.Factory {
    private final SubscriptionTagListViewModelCreator creator;

    SubscriptionTagListViewModelFactoryImpl(SubscriptionTagListViewModelCreator viewModelCreator) {
        this.creator = viewModelCreator;
    }

    /**
     * The constructor is package-private, so outside code gets an instance only through this
     * method, wrapped by InstanceFactory.create.
     */
    public static dagger.internal.Provider provide(SubscriptionTagListViewModelCreator viewModelCreator) {
        // InstanceFactory wraps this single instance, so every get on the returned provider yields
        // the same factory object.
        return dagger.internal.InstanceFactory.create(new SubscriptionTagListViewModelFactoryImpl(viewModelCreator));
    }

    @Override // ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListViewModel.Factory
    public SubscriptionTagListViewModel create(SavedStateHandle savedStateHandle) {
        // Makes a new view model on each call and passes the handle through unchanged.
        return this.creator.get(savedStateHandle);
    }
}
