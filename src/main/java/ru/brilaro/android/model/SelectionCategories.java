/*
 * Extends Categories with the id of the selected entry and a loading flag. Both constructors
 * assign the inherited categories and hideSaveStoriesMenu fields directly after super(), and
 * getSelectionItem resolves the selected id through the inherited valueOf.
 */
package ru.brilaro.android.model;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.model.categories.Categories;

public class SelectionCategories extends Categories implements Serializable {
    private int selectedId;
    /**
     * Starts false; only setLoading changes it, because neither constructor touches it.
     */
    private boolean loading = false;

    public SelectionCategories(Categories categories, int selectedId) {
        this(categories.getCategories(), categories.isHideSaveStoriesMenu(), selectedId);
    }

    public SelectionCategories(ArrayList<CountItem> categories, boolean hideSaveStoriesMenu, int selectedId) {
        super();
        this.categories = categories;
        this.hideSaveStoriesMenu = hideSaveStoriesMenu;
        this.selectedId = selectedId;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public CountItem getSelectionItem() {
        return valueOf(selectedId);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }


}
