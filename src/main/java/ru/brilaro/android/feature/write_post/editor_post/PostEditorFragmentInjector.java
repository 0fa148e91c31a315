/*
 * Lets dependency injection fill in a PostEditorFragment from outside: static setters write its
 * PostEditorRouter and its PostEditorViewModel.PostEditorViewModelFactory directly into the
 * fragment's fields. No instance is needed, and calling a setter again overwrites the earlier
 * value.
 */
package ru.brilaro.android.feature.write_post.editor_post;

import app.posteditor.PostEditorRouter;

import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorViewModel;

public abstract class PostEditorFragmentInjector {

    public static void setRouter(ru.brilaro.android.feature.write_post.editor_post.PostEditorFragment instance, PostEditorRouter router) {
        instance.router = router;
    }

    public static void setViewModelFactory(ru.brilaro.android.feature.write_post.editor_post.PostEditorFragment instance, PostEditorViewModel.PostEditorViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
