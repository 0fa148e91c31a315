/*
 * Implements MyCommentsFlowViewModel.Factory by passing the SavedStateHandle to
 * MyCommentsFlowViewModelProvider, which fills in every other constructor argument.
 */
package ru.brilaro.android.feature.flow_my_comments.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class MyCommentsFlowViewModelAssistedFactory implements MyCommentsFlowViewModel.Factory {
    private final MyCommentsFlowViewModelProvider provider;

    MyCommentsFlowViewModelAssistedFactory(MyCommentsFlowViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns a Dagger provider bound to one new factory instance, so every injection point shares
     * that instance.
     */
    public static dagger.internal.Provider provide(MyCommentsFlowViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new MyCommentsFlowViewModelAssistedFactory(provider));
    }

    @Override
    public MyCommentsFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
