package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import ru.brilaro.android.R;

/**
 * Order of a post's comments (the "sort" param of story.get), with its title.
 */
public enum Sort {
    @SerializedName("rating") RATING(R.string.comment_sort_rating),
    @SerializedName("time") TIME(R.string.comment_sort_time),
    @SerializedName("actuality") ACTUALITY(R.string.comment_sort_actuality);

    private final int nameId;

    Sort(int nameId) {
        this.nameId = nameId;
    }

    public int getNameId() {
        return nameId;
    }
}
