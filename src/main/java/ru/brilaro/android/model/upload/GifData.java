package ru.brilaro.android.model.upload;

/**
 * A GIF picked for upload: its file, a preview image of its first frame and its width/height
 * ratio.
 */
public class GifData {

    private final String gifPath;
    private final String previewPath;
    private final float ratio;

    public GifData(String gifPath, String previewPath, float ratio) {
        this.gifPath = gifPath;
        this.previewPath = previewPath;
        this.ratio = ratio;
    }

    public String getGifPath() {
        return gifPath;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public float getRatio() {
        return ratio;
    }
}
