package ru.brilaro.android.model.post;

import java.util.Objects;

public abstract class ObjectUtils {
    /**
     * Returns o1 if it is non-null, else o2. Throws NullPointerException when both are null.
     */
    public static Object firstNonNull(Object o1, Object o2) {
        if (o1 != null) return o1;
        return Objects.requireNonNull(o2, "defaultObj");
    }
}
