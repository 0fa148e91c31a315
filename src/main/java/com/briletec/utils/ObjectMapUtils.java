/*
 * Reads object fields by reflection into maps keyed by names from a FieldNameStrategy, and
 * converts enums to and from those names. Field lookups per class and strategy are collected once
 * and cached in a concurrent map. toMap walks the cached fields and reads each value through
 * getFieldValue.
 */
package com.briletec.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ObjectMapUtils {

	private static final Map fieldCache = new ConcurrentHashMap();

	/**
	 * Walks from root up the class chain but stops before the class whose superclass is null, so
	 * Object's fields are never read. Static fields and fields the strategy ignores are skipped. A
	 * superclass field that maps to the same name is put later and replaces the subclass field.
	 */
	private static Map collectFields(Class root, FieldNameStrategy nameStrategy) {
		Map fieldsMap = new HashMap();
		Class clazz = root;
		do {
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				int modifiers = field.getModifiers();
				if (!Modifier.isStatic(modifiers) && !nameStrategy.isIgnore(field)) {
					fieldsMap.put(nameStrategy.getName(field), field);
				}
			}
			clazz = clazz.getSuperclass();
		}
		while (clazz != null && clazz.getSuperclass() != null);
		return fieldsMap;
	}

	/**
	 * Собирает значения полей объекта в мапу (для простых типов, коллекций и массивов - null)
	 * @param source - исходый объект
	 * @return - прараллельную ему мапу
	 */
	public static Map toMap(Object source, FieldNameStrategy nameStrategy) {
		// Maps are returned unchanged, and simple or collection types give null. Any other object
		// yields a new map of names to current field values.
		if (source == null) {
			return null;
		}
		if (source instanceof Map) {
			return (Map) source;
		}
		if (isSimpleType(source.getClass()) || isCollectionType(source.getClass())) {
			return null;
		}
		Map<String, Field> fields = getCachedFields(source.getClass(), nameStrategy);
		Map result = new HashMap();

		for (String key : fields.keySet()) {
			Field field = fields.get(key);
			Object v = getFieldValue(field, source);
			result.put(key, v);
		}
		return result;

	}

	/**
	 * Locking on the Field keeps concurrent calls for the same field from resetting accessibility
	 * while another call is still reading.
	 */
	public static Object getFieldValue(Field field, Object source) {
		Object v = null;
		synchronized (field) {
			try {
				field.setAccessible(true);
				v = field.get(source);
				field.setAccessible(false);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return v;
	}

	/**
	 * The cache key is the hash of a string built from the class hash and the strategy hash, with
	 * 0 for null. A null strategy uses the default FieldNameStrategy. The lookup is repeated
	 * inside the lock so two threads do not both collect and store the same class.
	 */
	public static Map getCachedFields(Class clazz, FieldNameStrategy nameStrategy) {
		int hash = String.valueOf(clazz.hashCode() + ";" + (nameStrategy != null ? nameStrategy.hashCode() : 0)).hashCode();
		Map fields = (Map) fieldCache.get(hash);
		if (fields != null) {
			return fields;
		}
		synchronized (fieldCache) {
			fields = (Map) fieldCache.get(hash);
			if (fields != null) {
				return fields;
			}
			fields = collectFields(clazz, nameStrategy != null ? nameStrategy : new FieldNameStrategy());
			fieldCache.put(hash, fields);
			return fields;
		}
	}

	public static boolean isCollectionType(Class clazz) {
		return clazz.isArray() || Collection.class.isAssignableFrom(clazz);
	}

	/**
	 * Enums count as simple types, so toMap returns null for them as well.
	 */
	public static boolean isSimpleType(Class clazz) {
		return clazz.isPrimitive() || clazz.equals(String.class) || clazz.equals(Boolean.class) || Number.class.isAssignableFrom(clazz) || Enum.class.isAssignableFrom(clazz);
	}

	public static boolean isEnumValue(Object source) {
		return Enum.class.isAssignableFrom(source.getClass());
	}

	/**
	 * Scans the public fields, which include the enum constants, for one whose strategy name
	 * equals name. It returns the constant with that field's Java name, or null when nothing
	 * matches.
	 */
	public static Enum enumFromName(String name, Class enumClass, FieldNameStrategy nameStrategy) {
		Field[] fields = enumClass.getFields();
		for (Field field : fields) {
			if (TextUtils.equals(nameStrategy.getName(field), name)) {
				return Enum.valueOf(enumClass, field.getName());
			}
		}
		return null;
	}

	public static void setFieldValue(Field field, Object target, Object Value) {
		try {
			field.setAccessible(true);
			field.set(target, Value);
			field.setAccessible(false);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the public field named after the constant and asks the strategy for its name. If
	 * that lookup fails, it falls back to the plain constant name.
	 */
	public static String enumName(Enum e, FieldNameStrategy nameStrategy) {
		try {
			Field f = e.getClass().getField(e.name());
			return nameStrategy.getName(f);
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		}
		return e.name();
	}

	/**
	 * The default keeps Java field names and ignores no field; subclasses can rename or skip
	 * fields.
	 */
	public static class FieldNameStrategy {

		public String getName(Field f) {
			return f.getName();
		}

		public boolean isIgnore(Field f) {
			return false;
		}
	}
}
