/*
 * Wraps a changes string, and isEmpty counts both a null and an empty string as empty.
 */
package ru.brilaro.android.model;

import android.text.TextUtils;

public class ChangesModel {
    private String changes;

    public String getMessage() {
        return changes;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(changes);
    }
}
