/*
 * Declares two void, argument-free callbacks, onItemSelected and onItemClear, for implementers.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder;

public interface ItemTouchCallbacks {

    void onItemSelected();

    void onItemClear();
}
