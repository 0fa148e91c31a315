/*
 * Gson-mapped category list with a flag for the save-stories menu, offering positional list
 * comparison, copying and lookup by id.
 */
package ru.brilaro.android.model.categories;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.model.CountItem;

public class Categories implements Serializable {

    protected ArrayList<CountItem> categories;
    @SerializedName("hide_save_stories_menu")
    protected boolean hideSaveStoriesMenu;

    /**
     * Lists are equal only when they have the same size and the same id and name at each index, so
     * reordering counts as a difference. Names in first must be non-null.
     */
    public static boolean equals(ArrayList<CountItem> first, ArrayList<CountItem> second) {
        if (first.size() != second.size())
            return false;

        for (int i = 0; i < first.size(); i++) {
            if (first.get(i).getId() != second.get(i).getId()
                    || !first.get(i).getName().equals(second.get(i).getName()))
                return false;
        }

        return true;
    }

    /**
     * Builds a new CountItem from each element, so both the returned list and its items are new
     * objects.
     */
    public ArrayList<CountItem> copyCategories() {
        ArrayList<CountItem> list = new ArrayList<>();

        for (CountItem item : categories) {
            list.add(new CountItem(item));
        }

        return list;
    }

    public ArrayList<CountItem> getCategories() {
        return categories;
    }

    public boolean isHideSaveStoriesMenu() {
        return hideSaveStoriesMenu;
    }

    /**
     * Linear search returning the first item with this id, or null if none matches.
     */
    public CountItem valueOf(int id) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == id)
                return categories.get(i);
        }

        return null;
    }
}
