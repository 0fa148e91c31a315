/*
 * Wraps Comparator.comparing with raw types: items are ordered by comparing the keys that
 * keyExtractor pulls from them, using keyComparator.
 */
package analytics.service;

import java.util.Comparator;
import java.util.function.Function;

public abstract class Comparators {
    public static Comparator comparing(Function keyExtractor, Comparator keyComparator) {
        return Comparator.comparing(keyExtractor, keyComparator);
    }
}
