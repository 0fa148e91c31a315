/*
 * Base editor block, built from JSON through JsonPostBlockDeserializer, with a type, a server id
 * that starts as an empty string, and client-side state: a dialog flag, a progress value and a
 * locally generated id, all marked @Expose(deserialize = false). The isImage, isVideo and
 * isVideoFile checks compare the type exactly, so a null type matches none of them.
 */
package ru.brilaro.android.model.posteditor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;

import ru.brilaro.android.model.Structure;
import ru.brilaro.android.server.serializers.JsonPostBlockDeserializer;

@JsonAdapter(JsonPostBlockDeserializer.class)
public class PostBlockItem implements Serializable, Structure {
    private PostBlockType type;
    private String id = "";
    @Expose(deserialize = false)
    private boolean showDialog = false;
    @Expose(deserialize = false)
    private int localId = (String.valueOf(hashCode()) + String.valueOf(System.currentTimeMillis())).hashCode();
    @Expose(deserialize = false)
    private float progress = 0;

    public PostBlockItem() {
    }

    public PostBlockItem(PostBlockType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getLocalId() {
        return localId;
    }

    public float getProgress() {
        return progress;
    }

    public PostBlockType getType() {
        return type;
    }

    public boolean isImage() {
        return type == PostBlockType.IMAGE;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isVideo() {
        return type == PostBlockType.VIDEO;
    }

    public boolean isVideoFile() {
        return type == PostBlockType.VIDEO_FILE;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setType(PostBlockType type) {
        this.type = type;
    }
}
