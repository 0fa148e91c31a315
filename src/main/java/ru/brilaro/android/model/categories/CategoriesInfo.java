/*
 * Serializable pair of a category list and a hide-menu flag; only the flag can change after
 * construction, through setHideMenu.
 */
package ru.brilaro.android.model.categories;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.model.CountItem;

public class CategoriesInfo implements Serializable {

    private ArrayList<CountItem> items;
    private boolean hideMenu;

    public CategoriesInfo(ArrayList<CountItem> items, boolean hideMenu) {
        this.items = items;
        this.hideMenu = hideMenu;
    }

    public ArrayList<CountItem> getItems() {
        return items;
    }

    public boolean isHideMenu() {
        return hideMenu;
    }

    public void setHideMenu(boolean hideMenu) {
        this.hideMenu = hideMenu;
    }
}
