package ru.brilaro.android.model;

import java.io.Serializable;

/**
 * An image (or video preview) attached to a comment. name is the server's name of the uploaded
 * file; it stays null while the upload runs. fileName is the local or preview file shown, url the
 * server's link of the image.
 */
public class AttachedImage implements Serializable {

    private String name;
    private String fileName;
    private String url;
    private boolean gif;
    private String path;
    private float progress = 0f;
    private boolean error = false;

    public AttachedImage(String name, String fileName, String url, boolean gif) {
        this.name = name;
        this.fileName = fileName;
        this.url = url;
        this.gif = gif;
    }

    /**
     * An image being uploaded from path, shown from fileName until the server names it.
     */
    public AttachedImage(String fileName, String url, boolean gif, String path) {
        this.fileName = fileName;
        this.url = url;
        this.gif = gif;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public boolean isGif() {
        return gif;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isError() {
        return error;
    }

    public boolean getError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
