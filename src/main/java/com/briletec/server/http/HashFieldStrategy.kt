/*
 * Tells the object-mapping utility which name to use for each field and which fields to skip. The
 * annotation it reads depends on the serializer class given at construction.
 */
package com.briletec.server.http

import com.google.gson.annotations.SerializedName
import annotations.FormField
import annotations.IgnoreField
import com.briletec.server.serializers.FormSerializer
import com.briletec.server.serializers.JsonSerializer
import com.briletec.utils.ObjectMapUtils
import java.lang.reflect.Field
import java.lang.reflect.Modifier

class HashFieldStrategy(private val serializer: Class<*>): ObjectMapUtils.FieldNameStrategy() {
    override fun getName(field: Field): String {
        // isAssignableFrom is true when serializer is JsonSerializer or one of its supertypes, so
        // a class above both serializers takes the JSON branch.
        if (serializer.isAssignableFrom(JsonSerializer::class.java)) {
            val json = field.getAnnotation<SerializedName>(SerializedName::class.java)
            return json?.value ?: field.name
        }

        if (serializer.isAssignableFrom(FormSerializer::class.java)) {
            val form = field.getAnnotation<FormField>(FormField::class.java)
            return form?.value ?: field.name
        }

        return field.name
    }

    override fun isIgnore(field: Field): Boolean {
        val ignore = field.getAnnotation<IgnoreField>(IgnoreField::class.java)

        // Static and transient fields are always skipped, while an IgnoreField annotation skips a
        // field only when its serialize flag is true.
        return Modifier.isStatic(field.modifiers)
                || Modifier.isTransient(field.modifiers)
                || ignore != null && ignore.serialize
    }
}
