/*
 * Remembers up to eight distinct ids in first-seen order, shared statically, and reports repeats.
 */
package app.analytics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SeenIds {

    public static final SeenIds instance = new SeenIds();

    private static final Set<Integer> seenIds = new LinkedHashSet<>();

    public static final int capacity = 8;

    private SeenIds() {}
    
    public synchronized boolean isDuplicate(int id) {
        boolean added = seenIds.add(id);
        if (added && seenIds.size() > capacity) {
            // Evicts the earliest first-seen id, so a ninth new id drops the first.
            seenIds.remove(seenIds.iterator().next());
        }
        return !added;
    }

    public synchronized void clear() {
        seenIds.clear();
    }
    
}
