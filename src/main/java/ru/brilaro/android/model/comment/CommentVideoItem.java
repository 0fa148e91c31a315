/*
 * Adapts one VideoData to CommentItem as a VIDEO entry, used by getTopCommentMedia for video
 * attachments. It always reports itself as animated and not an image, gives its thumbnail as the
 * preview and its formatted duration as the info label.
 */
package ru.brilaro.android.model.comment;

import android.content.Context;

import java.io.Serializable;

import ru.brilaro.android.model.VideoData;
import ru.brilaro.android.utils.AppUtils;

public class CommentVideoItem extends CommentItem implements Serializable{
    private VideoData data;

    public CommentVideoItem(VideoData data) {
        super(CommentItemType.VIDEO);
        this.data = data;
    }

    @Override
    public boolean isAnim() {
        return true;
    }

    @Override
    public boolean isImage() {
        return false;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public float getRatio() {
        return data.getRatio();
    }

    @Override
    public int getWidth() {
        return data.getWidth();
    }

    /**
     * The preview size flag is ignored; the thumbnail is returned either way.
     */
    @Override
    public String getPreview(boolean loadPreview) {
        return data.getThumb();
    }

    @Override
    public String getInfo(Context context) {

        // Info label is the video duration as formatted by AppUtils.
        return AppUtils.formatDuration(data.getDuration());
    }

}
