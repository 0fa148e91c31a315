package ru.brilaro.android.model.posteditor;

/**
 * An editor block shown as a preview picture (image, video, video file) while its media is
 * uploaded; error marks a failed upload.
 */
public abstract class PostBlockPreviewItem extends PostBlockItem {

    private transient boolean error = false;

    public PostBlockPreviewItem() {
    }

    public PostBlockPreviewItem(PostBlockType type) {
        super(type);
    }

    public abstract String getImage();

    public abstract float getRatio();

    public abstract boolean isLoaded();

    /**
     * Length of the media in seconds; a picture has none.
     */
    public long getDuration() {
        return 0;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
