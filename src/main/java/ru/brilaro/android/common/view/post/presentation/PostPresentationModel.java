package ru.brilaro.android.common.view.post.presentation;

import ru.brilaro.android.common.arch.presentation.ListItem;

public final class PostPresentationModel implements ListItem {

    /**
     * This is the only instance, because the constructor is private. Both methods fall back to the
     * ListItem default implementations.
     */
    public static final PostPresentationModel INSTANCE = new PostPresentationModel();

    @Override
    public boolean isClickable() {
        return ListItem.super.isClickable();
    }

    @Override
    public String getKey() {
        return ListItem.super.getKey();
    }

    private PostPresentationModel() { }
}
