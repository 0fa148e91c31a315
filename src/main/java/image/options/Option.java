/*
 * Models a named setting whose identity is its key alone. It carries a default value and a
 * KeyUpdater that adds the key bytes and a chosen value to a MessageDigest. Options stores values
 * by Option and feeds each stored pair through updateDigest.
 */
package image.options;

import checks.Validator;

import java.security.MessageDigest;

public final class Option {

    private final Object value;
    private final String key;
    /**
     * Filled lazily from key. Concurrent first callers may each encode the key, and they produce
     * equal bytes.
     */
    private volatile byte[] keyBytes;
    private final KeyUpdater updater;
    private static final KeyUpdater EMPTY_UPDATER;

    public interface KeyUpdater {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }

    static {
        // Does nothing, so options built with ofKey or ofKeyValue add nothing to a digest.
        EMPTY_UPDATER = new KeyUpdater() {
            @Override
            public void update(byte[] key, Object value, MessageDigest messageDigest) {
            }
        };
    }

    public static Option createWithUpdater(String key, Object value, KeyUpdater keyUpdater) {
        return new Option(key, value, keyUpdater);
    }

    private Option(String key, Object value, KeyUpdater keyUpdater) {
        this.key = Validator.checkNotEmpty(key);
        this.value = value;
        this.updater = (KeyUpdater) Validator.checkNotNull(keyUpdater);
    }

    public static Option ofKey(String key) {
        return new Option(key, null, getDefaultUpdater());
    }

    private static KeyUpdater getDefaultUpdater() {
        return EMPTY_UPDATER;
    }

    public static Option ofKeyValue(String key, Object value) {
        return new Option(key, value, getDefaultUpdater());
    }

    public Object getValue() {
        return this.value;
    }

    private byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(Charsets.UTF_8);
        }
        return this.keyBytes;
    }

    /**
     * The updater receives the value passed in here, not this option's default.
     */
    public void updateDigest(Object value, MessageDigest messageDigest) {
        this.updater.update(getKeyBytes(), value, messageDigest);
    }

    public boolean equals(Object obj) {
        // Two options with the same key are equal even when their defaults or updaters differ, so
        // they share one slot in an Options map.
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
