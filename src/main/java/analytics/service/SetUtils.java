/*
 * Copies an array into an unmodifiable HashSet, which keeps no order. A null element throws
 * NullPointerException, and a repeated element throws IllegalArgumentException that names it.
 */
package analytics.service;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class SetUtils {
    public static Set toImmutableSet(Object[] objects) {
        HashSet resultSet = new HashSet<>(objects.length);
        for (Object o : objects) {
            if (!resultSet.add(Objects.requireNonNull(o))) {
                throw new IllegalArgumentException("duplicate element: " + o);
            }
        }
        return Collections.unmodifiableSet(resultSet);
    }
}
