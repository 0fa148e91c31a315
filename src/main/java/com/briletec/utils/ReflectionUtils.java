package com.briletec.utils;

import java.lang.reflect.Field;

/**
 * Helpers for writing objects by their fields.
 */
public class ReflectionUtils {

    /** Says under which name a field is written and whether it is written at all. */
    public abstract static class FieldPolicy {
        public abstract String getFieldName(Field f);

        public abstract boolean isIgnored(Field f);
    }

    /** True for an enum constant, also one with a body of its own. */
    public static boolean isEnum(Object value) {
        return value instanceof Enum;
    }

    /** The name the policy gives the constant's field, e.g. its serialized name. */
    public static String enumToString(Enum<?> value, FieldPolicy policy) {
        try {
            Field field = value.getDeclaringClass().getField(value.name());
            return policy.getFieldName(field);
        } catch (NoSuchFieldException e) {
            return value.name();
        }
    }
}
