package app.analytics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SeenIds {

    public static final SeenIds instance = new SeenIds();

    private static final Set<Integer> seenIds = new LinkedHashSet<>();

    public static final int capacity = 8;

    private SeenIds() {}
    
    /**
     * Returns false the first time an id is seen and records it; repeats return true.
     */
    public synchronized boolean isDuplicate(int id) {
        return !seenIds.add(id);
    }

    public synchronized void clear() {
        seenIds.clear();
    }
    
}
