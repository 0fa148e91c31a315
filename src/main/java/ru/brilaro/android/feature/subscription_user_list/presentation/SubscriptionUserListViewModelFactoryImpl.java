package ru.brilaro.android.feature.subscription_user_list.presentation;

import androidx.lifecycle.SavedStateHandle;

/**
 * Adapts the creator to SubscriptionUserListViewModel.ViewModelFactory.
 */
public final class SubscriptionUserListViewModelFactoryImpl implements SubscriptionUserListViewModel.ViewModelFactory {
    private final SubscriptionUserListViewModelCreator creator;

    SubscriptionUserListViewModelFactoryImpl(SubscriptionUserListViewModelCreator viewModelCreator) {
        this.creator = viewModelCreator;
    }

    /**
     * The constructor is package-private, so this is the only way in from outside the package. The
     * result is wrapped by InstanceFactory.create.
     */
    public static dagger.internal.Provider provide(SubscriptionUserListViewModelCreator viewModelCreator) {
        return dagger.internal.InstanceFactory.create(new SubscriptionUserListViewModelFactoryImpl(viewModelCreator));
    }

    @Override // ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserListViewModel.ViewModelFactory
    public SubscriptionUserListViewModel create(SavedStateHandle savedStateHandle) {
        return this.creator.get(savedStateHandle);
    }
}
