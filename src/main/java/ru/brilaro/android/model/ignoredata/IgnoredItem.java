/*
 * Read-only contract for ignored entries: id, display name and avatar.
 */
package ru.brilaro.android.model.ignoredata;

public abstract class IgnoredItem {
    public abstract int getId();
    public abstract String getName();
    public abstract String getAvatar();
}
