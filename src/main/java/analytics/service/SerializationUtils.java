/*
 * Offers a deep copy made by a Java serialization round trip, and a lookup across parallel arrays
 * of names and values.
 */
package analytics.service;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class SerializationUtils {
    /**
     * Writes the object into an in-memory byte array and reads it back as a new object graph. A
     * null input, an object that cannot be serialized (NotSerializableException is an IOException)
     * and a class that cannot be found all yield null.
     */
    public static Object deepCopy(Object object) {
        ObjectOutputStream objectOutMem = null;
        ObjectInputStream objectInMem = null;
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream byteOutMem = new ByteArrayOutputStream();
            objectOutMem = new ObjectOutputStream(byteOutMem);
            objectOutMem.writeObject(object);
            objectOutMem.flush();
            objectInMem = new ObjectInputStream(new ByteArrayInputStream(byteOutMem.toByteArray()));
            return objectInMem.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        } finally {
            try {
                if (objectOutMem != null) {
                    objectOutMem.close();
                }
                if (objectInMem != null) {
                    objectInMem.close();
                }
            } catch (IOException e) {
                // a failed close discards the copy
                return null;
            }
        }
    }

    public static String lookupValue(String name, String[] names, String[] values) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(names);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(values);
        // Only the first min(names.length, values.length) pairs are searched: with names {"a","b"}
        // and values {"1"}, looking up "b" returns null.
        int length = Math.min(names.length, values.length);
        for (int i = 0; i < length; ++i) {
            String candidate = names[i];
            // A null name matches a null entry, and equals decides every other case. The first
            // match wins, so a null result can also mean the matched value is null.
            if (name == null && candidate == null ? true : name == null ? false : name.equals(candidate)) {
                return values[i];
            }
        }
        return null;
    }
}
