/*
 * Contract for reacting to edits of the search text and to a search submission.
 */
package ru.brilaro.android.fragments.toolbar;

public interface SearchCallback {
    void onSearchQueryChanged(String newText);
    void onSearch();
}
