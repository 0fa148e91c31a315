package ru.brilaro.android.controls;

/**
 * Declares two no-argument callbacks, drag() and drop(), for implementers to handle.
 */
public interface DragDropListener {
    void drag();

    void drop();
}
