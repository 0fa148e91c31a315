package ru.brilaro.android.model.categories;

import ru.brilaro.android.model.Structure;

/**
 * A category to rename: its id and new name.
 */
public class RenameCategoryData implements Structure {

    private int id;
    private String name;

    public RenameCategoryData(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
