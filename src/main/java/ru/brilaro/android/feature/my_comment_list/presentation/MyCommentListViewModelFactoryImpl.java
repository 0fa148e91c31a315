package ru.brilaro.android.feature.my_comment_list.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class MyCommentListViewModelFactoryImpl implements MyCommentListViewModel.Factory {
    private final MyCommentListViewModelProvider provider;

    /**
     * Package-private, so outside code goes through factory().
     */
    MyCommentListViewModelFactoryImpl(MyCommentListViewModelProvider provider) {
        this.provider = provider;
    }

    public static K5.g_2 factory(MyCommentListViewModelProvider provider) {
        return K5.e_2.a(new MyCommentListViewModelFactoryImpl(provider));
    }

    @Override
    public MyCommentListViewModel create(SavedStateHandle handle) {
        // Builds a fresh view model per call, bound to the caller's handle.
        return provider.get(handle);
    }
}
