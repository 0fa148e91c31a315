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
     * Compares item by item on id and name, so the same items in a different order count as
     * different. Both lists must be non-null.
     */
    public static boolean equals(ArrayList<CountItem> list1, ArrayList<CountItem> list2) {
        if (list1.size() != list2.size())
            return false;

        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).getId() != list2.get(i).getId()
                    || !list1.get(i).getName().equals(list2.get(i).getName()))
                return false;
        }

        return true;
    }

    /**
     * Builds a new list from the CountItem copy constructor. Adding to or removing from it leaves
     * categories unchanged.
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
     * Linear search by id that returns the first match, or null when no item has that id.
     */
    public CountItem valueOf(int id) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == id)
                return categories.get(i);
        }

        return null;
    }
}
