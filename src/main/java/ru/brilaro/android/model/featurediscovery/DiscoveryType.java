/*
 * Lists feature-discovery hints, each pairing a drawable, a title string, a description string and
 * a radius value. checkTextDiscoveryCondition decides from a post's blocks whether its text is
 * long enough for a hint.
 */
package ru.brilaro.android.model.featurediscovery;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.posteditor.PostBlockTextItem;

public enum DiscoveryType implements Serializable {

    WRITE_POST(R.drawable.img_fd_write, R.string.discovery_write_post_section_title, R.string.discovery_write_post_section_desc, 40),
    POST_PREVIEW(R.drawable.img_fd_preview, R.string.discovery_post_preview_dialog_title, R.string.discovery_post_preview_dialog_desc, 40),
    POST_EDIT(R.drawable.img_fd_edit, R.string.discovery_post_edit_dialog_title, R.string.discovery_post_edit_dialog_desc, 40),
    ADDED_POST_ITEM(R.drawable.img_fd_long_tap, R.string.discovery_added_post_item_title, R.string.discovery_added_post_item_desc, 50),
    ADDED_COMMENT_ITEM(R.drawable.img_fd_long_tap, R.string.discovery_added_comment_item_add_link_title, R.string.discovery_added_comment_item_link_desc, 50),;

    public int imageId;
    public int titleId;
    public int descriptionId;
    /**
     * The first three constants use 40 and the two added-item constants use 50.
     */
    public int radius;



    DiscoveryType(int imageId, int titleId, int descriptionId, int radius) {
        this.imageId = imageId;
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.radius = radius;
    }

    /**
     * Sums the character length of every text block and ignores other block kinds. It returns true
     * only above 140. Two text blocks of 70 characters each total exactly 140, so the result is
     * false. An empty list gives 0 and false.
     */
    public static boolean checkTextDiscoveryCondition(Context context, List<PostBlockItem> blockItems) {
        int length = 0;

        for (PostBlockItem blockItem : blockItems) {
            if (blockItem instanceof PostBlockTextItem) {
                length += ((PostBlockTextItem) blockItem).getText(context).toString().length();
            }
        }

        return length > 140;
    }
}
