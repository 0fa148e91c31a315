/*
 * Video post item that converts to a video-file block when its data's fid is positive, and
 * otherwise to a video block built from the thumbnail, URL and duration; data must be non-null.
 */
package ru.brilaro.android.model.post;

import android.content.Context;

import java.io.Serializable;

import ru.brilaro.android.model.VideoData;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.posteditor.PostBlockVideoFileItem;
import ru.brilaro.android.model.posteditor.PostBlockVideoItem;

public class PostVideoItem extends PostItem implements Serializable {
    private VideoData data;

    @Override
    public PostBlockItem convertToBlock(Context context) {
        return data.getFid() > 0 ? new PostBlockVideoFileItem(data) : new PostBlockVideoItem(data.getThumb(), data.getUrl(), data.getDuration());
    }

    public VideoData getData() {
        return data;
    }
}
