/*
 * Video block built on the image block: thumbnail, link and duration come from a VideoInfo or from
 * raw values, and the data-taking constructors pass DEFAULT_RATIO as the aspect ratio.
 */
package ru.brilaro.android.model.posteditor;

import java.io.Serializable;

import ru.brilaro.android.data.video.model.VideoInfo;

public class PostBlockVideoItem extends PostBlockImageItem implements Serializable {

    private static final float DEFAULT_RATIO = 1.7777F;
    private int duration;

    public PostBlockVideoItem() {
    }

    public PostBlockVideoItem(VideoInfo info) {
        this(info.getThumb(), info.getUrl(), info.getDuration());
    }

    public PostBlockVideoItem(String image, String url, int duration) {
        super(PostBlockType.VIDEO, image, DEFAULT_RATIO);
        setUrl(url);
        this.duration = duration;
    }

    /**
     * Widens the stored int duration to the long the base type returns.
     */
    @Override
    public long getDuration() {
        return duration;
    }
}
