/*
 * Abstract base for one piece of a post: its type, view heights that callers keep per orientation,
 * and top and bottom margins. Heights start at -1 and margins at 0. getViewHeight(Context) picks
 * the orientation from a boolean resource, and getViewHeightWithMargin adds both margins.
 * Subclasses supply convertToBlock to turn themselves into editor blocks.
 */
package ru.brilaro.android.model.post;

import com.google.gson.annotations.JsonAdapter;

import android.content.Context;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import com.briletec.server.data.JsonPostItemDeserializer;

/**
 * Gson builds the concrete subclass through JsonPostItemDeserializer, since this class is abstract.
 */
@JsonAdapter(JsonPostItemDeserializer.class)
public abstract class PostItem implements Serializable {
    private PostItemType type;
    private int viewHeightPort = -1;
    private int viewHeightLand = -1;
    private int topMargin = 0;
    private int bottomMargin = 0;

    public PostItem() {
    }

    public PostItem(PostItemType type) {
        this.type = type;
    }

    /**
     * Adds to the stored height rather than replacing it: from the -1 default, adding 120 gives
     * 119, while after setViewHeight(100, false) adding 120 gives 220 for portrait.
     */
    public void addViewHeight(int value, boolean landscape) {
        if (landscape) viewHeightLand += value;
        else viewHeightPort += value;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public PostItemType getType() {
        return type;
    }

    public int getViewHeight(Context context) {
        // boolean resource telling whether the landscape layout is active
        return getViewHeight(context.getResources().getBoolean(R.bool.is_landscape));
    }

    public int getViewHeight(boolean landscape) {
        return landscape ? viewHeightLand : viewHeightPort;
    }

    /**
     * With nothing measured and both margins at 0 this returns -1; with height 300, top 8 and
     * bottom 12 it returns 320.
     */
    public int getViewHeightWithMargin(Context context) {
        return getViewHeight(context) + getTopMargin() + getBottomMargin();
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public abstract PostBlockItem convertToBlock(Context context);

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setType(PostItemType type) {
        this.type = type;
    }

    public void setViewHeight(int height, boolean landscape) {
        if (landscape) this.viewHeightLand = height;
        else viewHeightPort = height;
    }
}
