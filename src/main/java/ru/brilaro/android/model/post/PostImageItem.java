/*
 * Gson-read image post item with an id, an advert URL and ImageData; conversion to an editor block
 * and the gif, image and carousel checks all read that data, so it must be non-null before any of
 * them is called.
 */
package ru.brilaro.android.model.post;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.posteditor.PostBlockImageItem;
import ru.brilaro.android.model.posteditor.PostBlockItem;

public class PostImageItem extends PostItem implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("advert_url")
    private String advertUrl;
    private ImageData data;

    @Override
    public PostBlockItem convertToBlock(Context context) {
        // The preview is the animation preview when one is present and non-empty, else the small
        // image. The size becomes an int pair only from a list of exactly two values, else null.
        // The block is flagged animated whenever the data is not a plain image.
        return new PostBlockImageItem(
                data.getAnimation() != null && !TextUtils.isEmpty(data.getAnimation().getPreview()) ? data.getAnimation().getPreview() : data.getSmall(),
                data.getPreferLarge(),
                data.getImgSize() != null && data.getImgSize().size() == 2 ? new int[]{(int) data.getImgSize().get(0), (int) data.getImgSize().get(1)} : null,
                data.getRatio(),
                !isImage());
    }

    public String getId() {
        return id;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public ImageData getData() {
        return data;
    }

    public boolean isGif() {
        return getData().isGif();
    }

    public boolean isImage() {
        return getData().isImage();
    }

    public boolean isCarouselImage() { return !getData().getCarouselId().isEmpty(); }
}
