/*
 * Adapts one ImageData to CommentItem as an IMAGE entry, used by getTopCommentMedia for image
 * attachments. Most answers come from the image data, with extra rules for width, preview address
 * and the info label.
 */
package ru.brilaro.android.model.comment;

import android.content.Context;

import java.io.Serializable;

import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.utils.AppUtils;

public class CommentImageItem extends CommentItem implements Serializable {
    ImageData data;

    public CommentImageItem(ImageData data) {
        super(CommentItemType.IMAGE);
        this.data = data;
    }

    @Override
    public boolean isAnim() {
        return data.isAnim();
    }

    @Override
    public boolean isImage() {
        return data.isImage();
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public float getRatio() {
        return data.getRatio();
    }

    /**
     * Width is the first entry of the image size only when that list holds exactly two values;
     * otherwise 0.
     */
    @Override
    public int getWidth() {
        if (data.getImgSize() != null && data.getImgSize().size() == 2)
            return data.getImgSize().get(0);
        return 0;
    }

    /**
     * A big preview always uses the small image URL; otherwise the animation preview is preferred
     * when present and non-empty, falling back to the small URL.
     */
    @Override
    public String getPreview(boolean loadBigPreview) {
        if (loadBigPreview)
            return data.getSmall();
        if (data.getAnimation() != null && data.getAnimation().getPreview() != null && !data.getAnimation().getPreview().isEmpty())
            return data.getAnimation().getPreview();

        return data.getSmall();
    }

    /**
     * Non-animated images get no label; animated ones get "GIF", followed by a space and the
     * formatted kilobyte size when animation data is present.
     */
    @Override
    public String getInfo(Context context) {

        if (!isAnim())
            return null;
        StringBuilder text = new StringBuilder("GIF");

        if (data.getAnimation() != null)
            text.append(" ").append(AppUtils.formatSizeKb(context, data.getKilobytes()));

        return text.toString();
    }
}
