/*
 * Post item of type EMPTY with no editor counterpart: convertToBlock returns null, so callers that
 * convert item lists must handle that null.
 */
package ru.brilaro.android.model.post;

import android.content.Context;

import java.io.Serializable;

import ru.brilaro.android.model.posteditor.PostBlockItem;

public class PostEmptyItem extends PostItem implements Serializable {
    public PostEmptyItem() {
        super(PostItemType.EMPTY);
    }

    @Override
    public PostBlockItem convertToBlock(Context context) {
        return null;
    }
}
