/*
 * FeedData that also carries selection categories.
 */
package ru.brilaro.android.model;

public class SavedResult extends FeedData {
    private SelectionCategories categoriesData;

    /**
     * Takes the total count, item list and query time from the given FeedData, so feedData must
     * not be null.
     */
    public SavedResult(SelectionCategories categoriesData, FeedData feedData) {
        this.categoriesData = categoriesData;

        this.totalStories = feedData.getTotalStories();
        this.data = feedData.getData();
        this.queryTime = feedData.queryTime;
    }

    public SelectionCategories getCategoriesData() {
        return categoriesData;
    }
}
