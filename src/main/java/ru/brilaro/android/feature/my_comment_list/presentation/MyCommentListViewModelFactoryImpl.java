/*
 * Adapts MyCommentListViewModelProvider to the MyCommentListViewModel.Factory interface. A single
 * instance is wrapped in a Dagger InstanceFactory, and each create call builds a new
 * MyCommentListViewModel for the given SavedStateHandle.
 */
package ru.brilaro.android.feature.my_comment_list.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class MyCommentListViewModelFactoryImpl implements MyCommentListViewModel.Factory {
    private final MyCommentListViewModelProvider provider;

    MyCommentListViewModelFactoryImpl(MyCommentListViewModelProvider provider) {
        this.provider = provider;
    }

    public static dagger.internal.Provider factory(MyCommentListViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new MyCommentListViewModelFactoryImpl(provider));
    }

    @Override
    public MyCommentListViewModel create(SavedStateHandle handle) {
        return provider.get(handle);
    }
}
