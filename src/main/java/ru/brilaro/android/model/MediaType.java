/*
 * Choices of media player, each with a title string resource; DEFAULT holds -1 instead of a
 * resource id.
 */
package ru.brilaro.android.model;

import ru.brilaro.android.R;

public enum MediaType {
    DEFAULT(-1), SYSTEM(R.string.media_type_system), EXO(R.string.media_type_exo);

    int titleResId;

    MediaType(int titleResId) {

        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
