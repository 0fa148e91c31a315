/*
 * Builds GET requests whose query parameters are passed as alternating key and value arguments and
 * signed before serialization. signParams adds a fixed new_sort entry, then an id, a hash and a
 * timestamp token; native code computes the hash from the flattened values, the timestamp and the
 * request path. appendValues and appendValue flatten the values by unpacking arrays, collections,
 * map values and Structure fields, and SerializedFieldPolicy chooses field names and exclusions.
 * Parameters given to buildParams are signed the same way under the JSON naming policy, and a 500
 * response skips normal parsing.
 */
package ru.brilaro.android.server;

import android.content.Context;

import com.briletec.server.Request;
import com.briletec.server.Response;
import com.briletec.server.data.ApiResult;
import com.briletec.server.http.HttpRequest;
import com.briletec.server.serializers.FormFieldName;
import com.briletec.server.serializers.FormSerializer;
import com.briletec.server.serializers.IgnoreField;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerFactory;
import com.briletec.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.model.Structure;

public class BrilaroRequest extends HttpRequest {

    static {
        // The native hash method is bound from this library, which is loaded once when the class
        // is initialized; if the library cannot be loaded, class initialization fails.
        System.loadLibrary("native-lib");
    }

    private final String path;

    /**
     * buildHash trims the returned string and maps a null result to an empty string.
     */
    public native static String nativeBuildHash(Context context, String[] params, String timestamp,
                                                String path);

    public BrilaroRequest(String baseUrl, String path, Object... params) {
        // With no parameters the URL is just base plus path and no signing entries are added;
        // otherwise the query is built under the form-field naming policy.
        super(baseUrl + path + (params == null || params.length == 0
                ? ""
                : buildQueryString(path, params, new SerializedFieldPolicy(FormSerializer.class)))
        );

        setHttpMethod("GET");
        setContentType("application/json");

        addHeader("DeviceId", ApplicationEx.getDeviceId());
        // Kept so buildJsonParams feeds the same path into the hash as the URL query did.
        this.path = path;
    }

    private static String buildQueryString(String path, Object[] params, SerializedFieldPolicy policy) {
        // Signing runs first so the id, hash and token entries land in the query alongside the
        // caller's pairs.
        params = signParams(params, path, policy);

        HashMap<Object, Object> map = new HashMap<>();
        // Pairs are read as key at index 2i and value at 2i+1; integer division drops an odd
        // trailing element, and a repeated key keeps its last value. Because HashMap has no fixed
        // order, the query order need not match the argument order.
        for (int i =0; i < params.length/2; i++)
            map.put(params[i * 2], params[i * 2 + 1]);

        String query = SerializerFactory.get(FormSerializer.class).write(map);
        return "?" + query;
    }

    private static String buildHash(Object[] params, String timestamp, String path, SerializedFieldPolicy policy) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        // Only values feed the hash, never keys. For params {"q","abc","page",2,"new_sort",1} the
        // values are "abc", 2 and 1, which flatten to the strings "abc", "2" and "1".
        for (int i =0; i < params.length/2; i++)
            values.add(params[i * 2 + 1]);

        appendValues(list, values.toArray(), policy);

        String hash = BrilaroRequest.nativeBuildHash(ApplicationEx.getContext(),
                list.toArray(new String[0]), timestamp, path);
        return hash != null ? hash.trim() : "";
    }

    private static void appendValue(ArrayList<String> list, Object value, SerializedFieldPolicy policy) {
        // A Structure is expanded into the values of the fields of its own class and of each
        // superclass below Object, skipping ignored fields. The collected values go back through
        // appendValues, so nested containers and Structures are flattened as well.
        if(value instanceof Structure) {
            ArrayList<Object> objectArrayList = new ArrayList<>();
            Class<?> clazz = value.getClass();
            do {
                for(Field field : clazz.getDeclaredFields()) {
                    if(policy.isIgnored(field))
                        continue;

                    try {
                        // setAccessible lets private fields be read; a field that still cannot be
                        // read has its stack trace printed and is left out of the hash.
                        if(!field.isAccessible())
                            field.setAccessible(true);
                        objectArrayList.add(field.get(value));
                    } catch(IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                clazz = clazz.getSuperclass();
            } while(clazz != null && clazz.getSuperclass() != null);

            appendValues(list, objectArrayList.toArray(), policy);
        } else if(value != null)
            list.add(ReflectionUtils.isEnum(value) ? ReflectionUtils.enumToString((Enum)value, policy) : String.valueOf(value));
    }

    private static void appendValues(ArrayList<String> list, Object[] params, SerializedFieldPolicy policy) {
        for (int i = 0; i < params.length; i++) {
            // Only one level of container is unpacked here: array elements, collection elements
            // and map values (not keys) each go to appendValue.
            if(params[i] instanceof Object[]) {
                Object[] values = (Object[])params[i];
                for(Object value : values) {
                    appendValue(list, value, policy);
                }
            } else if(params[i] instanceof Collection) {
                Collection values = (Collection)params[i];
                Iterator collectionIterator = values.iterator();
                while(collectionIterator.hasNext()) {
                    Object value = collectionIterator.next();
                    appendValue(list, value, policy);
                }
            } else if(params[i] instanceof Map) {
                Map values = (Map)params[i];
                Iterator mapIterator = values.keySet().iterator();
                while(mapIterator.hasNext()) {
                    Object value = values.get(mapIterator.next());
                    appendValue(list, value, policy);
                }
            } else
                appendValue(list, params[i], policy);
        }
    }

    private static Object[] signParams(Object[] params, String path, SerializedFieldPolicy policy) {
        // A millisecond timestamp that serves both as hash input and as the token value, so the
        // token sent matches the time that was hashed.
        String timestamp = String.valueOf(System.currentTimeMillis());

        // new_sort=1 is appended before the hash is computed, so the hash covers it; the id, hash
        // and token entries added next are not covered.
        params = concatArrays(params, "new_sort", 1);

        params = concatArrays(params,
                "id", "YOUR_CLIENT_ID",
                "hash", buildHash(params, timestamp, path, policy),
                "token", timestamp
        );
        return params;
    }

    private static Object[] concatArrays(Object[] source, Object... array) {
        // A null source counts as empty, so null plus two new elements yields a two-element array.
        int start = (source != null) ? source.length : 0;

        Object[] result = new Object[start + array.length];

        if(source != null)
            System.arraycopy(source, 0, result, 0, source.length);

        System.arraycopy(array, 0, result, start, array.length);

        return result;
    }

    public Request buildJsonParams(Object[] params) {
        return super.buildParams(signParams(params, this.path, new SerializedFieldPolicy(JsonSerializer.class)));
    }

    public BrilaroRequest withParams(Object... params) {
        // Calls HttpRequest's buildParams directly, bypassing the override below, so these params
        // get no new_sort, id, hash or token entries.
        return (BrilaroRequest)super.buildParams(params);
    }

    @Override
    public Request buildParams(Object... params) {
        // Through dynamic dispatch, every caller of buildParams, including code in the superclass,
        // gets the signed, JSON-named parameters.
        return buildJsonParams(params);
    }

    @Override
    public ApiResult parseResponse(Response response) {
        // Making a check of response code
        return response.getCode() == 500
                ? ApiResult.create(500)
                : super.parseResponse(response);
    }

    /**
     * Decides field naming and exclusion by serializer: Gson SerializedName for JSON,
     * FormFieldName for form data, and otherwise the plain Java field name.
     */
    private static class SerializedFieldPolicy extends ReflectionUtils.FieldPolicy {
        private final Class<?> serializerClass;

        private SerializedFieldPolicy(Class<?> serializerClass) {
            this.serializerClass = serializerClass;
        }

        /**
         * Returns a name of the field
         * @param f Field
         * @return String containing field name
         */
        @Override
        public String getFieldName(Field f) {
            // isAssignableFrom is true when serializerClass is JsonSerializer itself or one of its
            // supertypes; the JSON branch is tested first, so it wins for any supertype the two
            // serializers share.
            if(serializerClass.isAssignableFrom(JsonSerializer.class)) {
                com.google.gson.annotations.SerializedName s = f.getAnnotation(com.google.gson.annotations.SerializedName.class);
                return s != null ? s.value() : f.getName();
            } else if(serializerClass.isAssignableFrom(FormSerializer.class)) {
                FormFieldName s = f.getAnnotation(FormFieldName.class);
                return s != null ? s.value() : f.getName();
            }
            return f.getName();
        }

        /**
         * Gives a boolean result (true/false) depending on ignoring or not a field
         * @param f Field
         * @return boolean
         */
        @Override
        public boolean isIgnored(Field f) {
            IgnoreField ignore = f.getAnnotation(IgnoreField.class);
            // A field is skipped when it is static, transient, or marked IgnoreField with value
            // true; a field marked IgnoreField(false) is kept.
            return Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                    || (ignore != null && ignore.value());
        }
    }
}
