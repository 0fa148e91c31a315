/*
 * Two sort orders, each with a fixed integer value: TIME is 1, TOPICAL is 2.
 */
package ru.brilaro.android.model.comment;

public enum MyCommentsSort {
    TIME(1), TOPICAL(2);

    int value;

    MyCommentsSort(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
