/*
 * Converts objects to and from application/x-www-form-urlencoded text. Writing flattens the object
 * through ObjectMapUtils.toMap and emits one key=value pair per simple value, repeating a
 * collection's elements under a "key[]" name. Reading splits the text into a map, in which "[]"
 * keys gather lists, then builds a Map subclass or a plain object. For a plain object, each
 * reflected field's string is converted to its declared type. Reflection and parse errors are
 * printed and turn the result into null.
 */
package com.briletec.server.serializers;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.briletec.utils.IoUtils;
import com.briletec.utils.ObjectMapUtils;

import strategies.FormFieldsStrategy;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Keep
public class FormSerializer extends SerializerProvider {

    /**
     * Returned by getContentTypes.
     */
    private static final String[] CONTENT_TYPES           = {"application/x-www-form-urlencoded"};
    /**
     * One strategy per direction, constructed with true for writing and false for reading, and
     * passed to ObjectMapUtils for field lookup and enum naming on the matching side.
     */
    private static final FormFieldsStrategy SERIALIZATION_FIELDS_STRATEGY   = new FormFieldsStrategy(true);
    private static final FormFieldsStrategy DESERIALIZATION_FIELDS_STRATEGY = new FormFieldsStrategy(false);

    /**
     * The "&" separator is added only when the builder already has content, so the first pair has
     * none. The key is written as is, and only the value is URL-encoded. A null value leaves a
     * bare "key=". Example: appending ("b", 5) to "a=1" gives "a=1&b=5".
     */
    private void appendGetParam(StringBuilder str, String key, Object value) {
        if (str.length() > 0) {
            str.append("&");
        }
        str.append(key).append("=");
        if (value != null) {
            if (ObjectMapUtils.isEnumValue(value)) {
                value = ObjectMapUtils.enumName((Enum) value, SERIALIZATION_FIELDS_STRATEGY);
            } else {
                value = value.toString();
            }
            str.append(encodeParam((String) value));
        }
    }

    /**
     * Decodes '+' to a space and %XX escapes as UTF-8. On any exception, including a null input,
     * it prints the trace and returns the input unchanged.
     */
    private String decodeParam(String value) {
        String result = value;
        try {
            result = URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String encodeParam(String value) {
        String result = value;
        try {
            result = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Values stay URL-encoded here, and readElement decodes them later. Empty pairs from "&&" or a
     * trailing "&" are skipped, and a pair without "=" gets an empty value. For a plain key that
     * repeats, the last value wins. Only the first two parts of a split are kept, so "a=b=c"
     * stores "b".
     */
    private Map<String, Object> getFormMap(String data) {
        Map<String, Object> map = new HashMap<>();
        String[] pairs = TextUtils.split(data, "&");
        for (String pair : pairs) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] strings = TextUtils.split(pair, "=");
            if (strings.length < 2) {
                strings = new String[]{strings[0], ""};
            }
            if (!strings[0].contains("[]")) {
                map.put(strings[0], strings[1]);
            } else {
                // keys ending with "[]" collect their values into a list
                String key = strings[0].replace("[]", "");
                ArrayList<String> list = (ArrayList<String>) map.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(key, list);
                }
                list.add(strings[1]);
            }
        }

        return map;
    }

    private static void logTypeError(String typeName) {
        Log.w(FormSerializer.class.getSimpleName(), typeName + " is unsupported type");
    }

    /**
     * Empty or null text becomes false for boolean, (short) 0 for short, 0 for the other
     * primitives, and null for reference types. Types not listed here, such as char or byte, also
     * give null. A malformed number throws NumberFormatException, which read(String, Class)
     * catches. Boolean.parseBoolean treats anything but "true" (in any case) as false, so "1"
     * gives false.
     */
    private Object readElement(String data, Class<?> type) {
        data = decodeParam(data);
        Object value = data;

        if (TextUtils.isEmpty(data)) {
            if (type.isPrimitive()) {
                if (type.equals(boolean.class)) {
                    value = false;
                } else if (type.equals(short.class)) {
                    value = (short) 0;
                } else {
                    value = 0;
                }
            } else {
                value = null;
            }
        } else {

            if (type.equals(String.class)) {
                value = data;
            } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
                value = Boolean.parseBoolean(data);
            } else if (type.equals(Integer.class) || type.equals(int.class)) {
                value = Integer.parseInt(data);
            } else if (type.equals(Long.class) || type.equals(long.class)) {
                value = Long.parseLong(data);
            } else if (type.equals(Float.class) || type.equals(float.class)) {
                value = Float.parseFloat(data);
            } else if (type.equals(Double.class) || type.equals(double.class)) {
                value = Double.parseDouble(data);
            } else if (type.equals(Short.class) || type.equals(short.class)) {
                value = Short.parseShort(data);
            } else if (Enum.class.isAssignableFrom(type)) {
                value = ObjectMapUtils.enumFromName(data, type, DESERIALIZATION_FIELDS_STRATEGY);
            } else {
                value = null;
            }
        }
        return value;
    }

    /**
     * A missing or empty list gives null, not an empty container. When no element type is passed,
     * it comes from the generic superclass of a collection type (e.g. a class extending
     * ArrayList<Integer>) or from the array's component type. Collections need a public no-arg
     * constructor. Arrays are sized to the item count and filled through Array.set, so primitive
     * arrays work.
     */
    private Object readList(ArrayList<String> data, Class<?> type, Class<?> elementType)
            throws IllegalAccessException, InstantiationException {
        if (data == null || data.isEmpty()) {
            return null;
        }
        if (elementType == null) {
            if (Collection.class.isAssignableFrom(type)) {
                ParameterizedType pType = (ParameterizedType) type.getGenericSuperclass();
                elementType = (Class<?>) pType.getActualTypeArguments()[0];
            } else {
                elementType = type.getComponentType();
            }
        }

        if (!ObjectMapUtils.isSimpleType(elementType)) {
            logTypeError(type.getSimpleName());
            return null;
        }

        if (Collection.class.isAssignableFrom(type)) {
            Collection array = (Collection) type.newInstance();
            for (String item : data) {
                Object value = readElement(item, elementType);
                array.add(value);
            }
            return array;
        } else {
            Object array = Array.newInstance(elementType, data.size());
            for (int i = 0; i < data.size(); i++) {
                Object value = readElement(data.get(i), elementType);
                Array.set(array, i, value);
            }
            return array;
        }
    }

    /**
     * The map type must be a class whose generic superclass names the type arguments, such as a
     * subclass of HashMap<String, Integer>. With an Object value type, the raw entries are copied
     * still URL-encoded: a String, or an ArrayList for "[]" keys.
     */
    private Object readMap(Map<String, Object> data, Class<?> type)
            throws IllegalAccessException, InstantiationException {
        Map map = (Map) type.newInstance();
        ParameterizedType pType = (ParameterizedType) type.getGenericSuperclass();
        Class<?> valueType = (Class<?>) pType.getActualTypeArguments()[1];
        for (String key : data.keySet()) {
            Object value;
            if (valueType.equals(Object.class)) {
                value = data.get(key);
            } else {
                value = readValue(data.get(key), valueType, null);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Every cached field is assigned. A key absent from the form passes null to readValue, so the
     * field gets null or a primitive default rather than keeping its initializer.
     */
    private Object readObject(Map<String, Object> data, Class<?> type)
            throws IllegalAccessException, InstantiationException {
        Object object = type.newInstance();
        Map<String, Field> fields = ObjectMapUtils.getCachedFields(type, DESERIALIZATION_FIELDS_STRATEGY);
        for (String key : fields.keySet()) {
            Field field       = fields.get(key);
            Class<?> fieldType = field.getType();
            Class<?> elementType = null;

            // For a collection field, the element type comes from its declared type argument, e.g.
            // List<Integer> gives Integer.
            if (Collection.class.isAssignableFrom(fieldType)) {
                Type gType = field.getGenericType();
                if (gType != null) {
                    elementType = (Class<?>) ((ParameterizedType) gType).getActualTypeArguments()[0];
                }
            }
            Object value = readValue(data.get(key), fieldType, elementType);

            ObjectMapUtils.setFieldValue(field, object, value);
        }
        return object;
    }

    /**
     * The object is an ArrayList<String> for collection types and a String otherwise, matching
     * what getFormMap stored. Unsupported types are logged and give null.
     */
    private Object readValue(Object obj, Class<?> type, Class<?> elementType)
            throws InstantiationException, IllegalAccessException {
        if (ObjectMapUtils.isCollectionType(type)) {
            return readList((ArrayList<String>)obj, type, elementType);
        } else if (ObjectMapUtils.isSimpleType(type)) {
            return readElement((String) obj, type);
        } else {
            logTypeError(type.getSimpleName());
            return null;
        }
    }

    /**
     * Each element becomes its own pair under the same key, so ids[] holding [1, 2] writes
     * "ids[]=1&ids[]=2". An empty collection writes nothing.
     */
    private void writeList(StringBuilder str, String key, Object value) {
        if (value instanceof Collection<?>) {
            Collection<?> collection = (Collection<?>) value;
            for (Object item : collection) {
                appendGetParam(str, key, item);
            }
        } else {
            for (int i = 0; i < Array.getLength(value); i++) {
                appendGetParam(str, key, Array.get(value, i));
            }
        }
    }

    /**
     * Collections get the "[]" suffix so that getFormMap regroups them on reading. Nested objects
     * are only logged and produce no output.
     */
    private void writeValue(StringBuilder str, String key, Object value) {

        if (value == null || ObjectMapUtils.isSimpleType(value.getClass())) {
            appendGetParam(str, key, value);
        } else if (ObjectMapUtils.isCollectionType(value.getClass())) {
            writeList(str, key + "[]", value);
        } else {
            logTypeError(value.getClass().getSimpleName());
        }
    }

    @Override
    public String[] getContentTypes() {
        return CONTENT_TYPES;
    }

    /**
     * Reads the whole text through IoUtils and then parses it like the String overload.
     */
    @Override
    public <T> T read(Reader reader, Class<T> type) {

        String data = IoUtils.readText(reader);
        return read(data, type);
    }

    @Override
    public void write(Object data, Writer writer) {
        IoUtils.writeText(writer, write(data));
    }

    /**
     * A Map subclass, a simple type or an object type each take their own branch. Collection types
     * match none of the branches and return null. Any Throwable is printed and yields null.
     */
    public <T> T read(String data, Class<T> type) {

        T res = null;
        try {

            Map<String, Object> map = getFormMap(data);

            if (Map.class.isAssignableFrom(type)) {
                res = (T) readMap(map, type);
            } else if (ObjectMapUtils.isSimpleType(type)) {
                res = (T) readValue(null, type, null);
            } else if (!ObjectMapUtils.isCollectionType(type)) {
                res = (T) readObject(map, type);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return res;
    }

    /**
     * A null or unconvertible object is logged and gives an empty string, and so does an object
     * with no fields. The pairs follow the iteration order of the map that toMap returns.
     */
    public String write(Object data) {

        StringBuilder str = new StringBuilder();
        Map<String, Object> map = ObjectMapUtils.toMap(data, SERIALIZATION_FIELDS_STRATEGY);
        if (map == null) {
            logTypeError(data == null ? "null" : data.getClass().getSimpleName());
            return "";
        }
        if (map.isEmpty()) {
            return "";
        }
        Set<String> set = map.keySet();
        for (String key : set) {
            writeValue(str, key, map.get(key));
        }
        return str.toString();
    }
}
