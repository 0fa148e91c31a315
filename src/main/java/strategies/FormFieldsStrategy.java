package strategies;

import annotations.FormField;
import annotations.IgnoreField;

import com.briletec.utils.ObjectMapUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Field names and exclusions of the form serializer: the {@link FormField} name or the field name;
 * transient fields and fields marked with {@link IgnoreField} for writing (serialize = true) or for
 * reading (serialize = false) are left out.
 */
public class FormFieldsStrategy extends ObjectMapUtils.FieldNameStrategy {

    private final boolean serialize;

    public FormFieldsStrategy(boolean serialize) {
        this.serialize = serialize;
    }

    @Override
    public String getName(Field f) {
        FormField name = f.getAnnotation(FormField.class);
        return name != null ? name.value() : f.getName();
    }

    @Override
    public boolean isIgnore(Field f) {
        IgnoreField ignore = f.getAnnotation(IgnoreField.class);
        return Modifier.isTransient(f.getModifiers())
                || (ignore != null && (serialize ? ignore.serialize() : ignore.deserialize()));
    }

}
