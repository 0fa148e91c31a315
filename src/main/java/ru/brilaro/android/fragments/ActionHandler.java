package ru.brilaro.android.fragments;

/**
 * A screen that reacts to a named action handed to it (e.g. a settings section to open).
 */
public interface ActionHandler {

    /**
     * @return true when the action was taken (or kept for later)
     */
    boolean handleAction(String action);
}
