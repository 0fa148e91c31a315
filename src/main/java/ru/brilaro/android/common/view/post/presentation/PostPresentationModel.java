package ru.brilaro.android.common.view.post.presentation;

import ru.brilaro.android.common.arch.presentation.UiModel;

public final class PostPresentationModel implements UiModel {

    /**
     * This is the only instance, because the constructor is private. Both methods fall back to the
     * UiModel default implementations.
     */
    public static final PostPresentationModel INSTANCE = new PostPresentationModel();

    @Override
    public boolean isClickable() {
        return UiModel.super.isClickable();
    }

    @Override
    public String getKey() {
        return UiModel.super.getKey();
    }

    private PostPresentationModel() { }
}
