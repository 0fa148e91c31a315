package ru.brilaro.android.common.view.universal_adapter;

import androidx.annotation.NonNull;

import ru.brilaro.android.common.arch.presentation.ContentItem;

public interface ItemFilter {

    /**
     * Returning true accepts the item; callers must never pass null.
     */
    boolean accept(@NonNull final ContentItem item);
}
