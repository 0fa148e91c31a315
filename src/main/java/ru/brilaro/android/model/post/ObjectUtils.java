/*
 * Returns the first argument unless it is null, else the second; if both are null it throws
 * NullPointerException.
 */
package ru.brilaro.android.model.post;

import java.util.Objects;

public abstract class ObjectUtils {
    public static <T> T firstNonNull(T o1, T o2) {
        if (o1 != null) return o1;
        return Objects.requireNonNull(o2, "defaultObj");
    }
}
