/*
 * Listener that receives a link URL together with an AttributeProcessor, which is what
 * PostTextItem's rendered text passes to it.
 */
package ru.brilaro.android.model.post;

public interface OnLinkClick {
    void onLinkClick(String url, AttributeProcessor attributeProcessor);
}
