package ru.brilaro.android.common.view.universal_adapter;

import androidx.annotation.NonNull;

import ru.brilaro.android.common.arch.presentation.ContentItem;

public interface ItemFilter {

    /**
     * Returning true consumes the event, so later handlers do not see it; callers must never pass
     * null.
     */
    boolean handleEvent(@NonNull final ContentItem event);
}
