package ru.brilaro.android.data

import com.google.gson.annotations.SerializedName

import com.briletec.server.serializers.FormSerializer
import com.briletec.server.serializers.JsonSerializer
import com.briletec.utils.ObjectMapUtils

import annotations.IgnoreField
import annotations.FormField

import java.lang.reflect.Field
import java.lang.reflect.Modifier

class HashFieldStrategy(private val serializer: Class<*>) : ObjectMapUtils.FieldNameStrategy() {

    /**
     * JSON serializers use SerializedName names, form serializers FormField; anything
     * else, or an unannotated field, keeps its Java name.
     */
    override fun getName(field: Field): String =
        if (serializer.isAssignableFrom(JsonSerializer::class.java)) {
            // isAssignableFrom also matches any supertype of JsonSerializer, and this branch is
            // checked first.
            field.getAnnotation(SerializedName::class.java)?.value
                ?: field.name
        } else if (serializer.isAssignableFrom(FormSerializer::class.java)) {
            field.getAnnotation(FormField::class.java)?.value ?: field.name
        } else field.name

    /**
     * Static and transient fields are always skipped, as is a field whose IgnoreField has
     * serialize set to true.
     */
    override fun isIgnore(field: Field): Boolean {
        val annotation = field.getAnnotation(IgnoreField::class.java)
        return Modifier.isStatic(field.modifiers) ||
                Modifier.isTransient(field.modifiers) ||
                annotation?.serialize ?: false
    }

}
