/*
 * Base type for a media entry shown under a comment: it keeps the kind given to its constructor,
 * and each subclass answers the display questions about animation, ratio, width, preview address
 * and info label.
 */
package ru.brilaro.android.model.comment;

import android.content.Context;

import java.io.Serializable;

public abstract class CommentItem implements Serializable{
    private CommentItemType type;

    public CommentItem(CommentItemType type) {
        this.type = type;
    }

    public CommentItemType getType() {
        return type;
    }

    public abstract boolean isAnim();
    public abstract boolean isImage();
    public abstract Object getData();
    public abstract float getRatio();
    public abstract int getWidth();
    public abstract String getPreview(boolean loadBigPreview);
    public abstract String getInfo(Context context);
}
