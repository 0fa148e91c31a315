/*
 * Holds Option-to-value pairs in a CachedHashCodeArrayMap. It answers a lookup with the stored
 * value or, failing that, the option's default, and feeds every stored pair to a MessageDigest.
 * setOption and removeOption return this, so calls can be chained.
 */
package image.options;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Charsets {

    private final ArrayMap<Option, Object> values = new CachedHashCodeArrayMap<>();

    private static void updateEntry(Option option, Object value, MessageDigest messageDigest) {
        option.updateDigest(value, messageDigest);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Entries are visited by index, and each one calls its option's KeyUpdater with the stored
        // value.
        for (int i = 0; i < this.values.size(); i++) {
            updateEntry((Option) this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }

    public Object getValue(Option option) {
        // The code tests containsKey rather than checking for a null result, so an explicitly
        // stored null is returned in place of the default.
        return this.values.containsKey(option) ? this.values.get(option) : option.getValue();
    }

    public void putAllFrom(Options options) {
        // Entries from the other Options overwrite existing entries that have an equal key.
        this.values.putAll((SimpleArrayMap<? extends Option, ?>) options.values);
    }

    public Options removeOption(Option option) {
        this.values.remove(option);
        return this;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    public Options setOption(Option option, Object value) {
        this.values.put(option, value);
        return this;
    }

    public int hashCode() {
        return this.values.hashCode();
    }

    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
