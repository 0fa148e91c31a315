/*
 * Scaling modes an image can be laid out with.
 */
package ru.brilaro.android.controls;

public enum ImageScaleType {
    CENTER_CROP,
    TOP,
    BOTTOM,
    CENTER_INSIDE
}
