package ru.brilaro.android.model.addeddata;

import java.io.Serializable;

/**
 * An entry of a subscription or ignore list: a user, a community or a tag. removed marks an entry
 * whose removal is in progress on screen.
 */
public abstract class AddedItem implements Serializable {

    private transient boolean removed = false;

    public abstract int getId();

    public abstract String getName();

    public abstract String getAvatar();

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}
