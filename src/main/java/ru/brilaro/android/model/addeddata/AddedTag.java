package ru.brilaro.android.model.addeddata;

/**
 * A tag entry; a tag has only its name, so its id is 0 and it has no avatar.
 */
public class AddedTag extends AddedItem {

    private String name;

    public AddedTag(String name) {
        this.name = name;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return null;
    }
}
