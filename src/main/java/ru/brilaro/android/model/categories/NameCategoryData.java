/*
 * Structure carrying only a category name, set once in the constructor.
 */
package ru.brilaro.android.model.categories;

import ru.brilaro.android.model.Structure;

public class NameCategoryData implements Structure {

    private String name;

    public NameCategoryData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
