package strategies;

import annotations.IgnoreField;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson exclusion for the legacy JSON serializer: skips fields marked with {@link IgnoreField} for
 * writing (serialize = true) or for reading (serialize = false).
 */
public class JsonFieldsStrategy implements ExclusionStrategy {

    private final boolean serialize;

    public JsonFieldsStrategy(boolean serialize) {
        this.serialize = serialize;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        IgnoreField ignore = f.getAnnotation(IgnoreField.class);
        return ignore != null && (serialize ? ignore.serialize() : ignore.deserialize());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
