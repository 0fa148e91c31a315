/*
 * Declares list-screen controls: reload, a custom-save flag and a search string.
 */
package ru.brilaro.android.fragments;

public interface ListFragmentControls {
    void reload();

    void setCustomSave(boolean isCustomSaved);

    void setSearch(String search);
}
