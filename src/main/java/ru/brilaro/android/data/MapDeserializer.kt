/*
 * Converts a Gson JSON tree into plain Kotlin values so that a JSON object comes back as a
 * string-keyed map. The recursive read turns arrays into lists, objects into insertion-ordered
 * maps, and primitives into Boolean, String, Long or Double. Deserialize runs read on the root
 * element and casts the result.
 */
package ru.brilaro.android.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.LinkedTreeMap

import java.lang.reflect.Type

import kotlin.math.ceil

class MapDeserializer : JsonDeserializer<Map<String?, Any?>> {

    fun read(element: JsonElement): Any {
        return if (element.isJsonArray) {
            element.asJsonArray.map { read(it) }
        }
        else if (element.isJsonObject) {
            val map = LinkedTreeMap<String, Any>()
            for ((key, value) in element.asJsonObject.entrySet()) {
                map[key] = read(value)
            }
            map
        }
        else if (element.isJsonPrimitive) {
            val primitive = element.asJsonPrimitive
            if (primitive.isBoolean) {
                primitive.asBoolean
            }
            else if (primitive.isString) {
                primitive.asString
            }
            else if (primitive.isNumber) {
                val num = primitive.asNumber
                // A whole number becomes a Long: 3.0 gives 3L, while 2.5 truncates to 2, fails the
                // comparison and stays a Double.
                if (num.toDouble() == num.toLong().toDouble()) num.toLong() else num.toDouble()
            }
            else {
                arrayOf<Any>()
            }
        }
        else {
            arrayOf<Any>()
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Map<String?, Any?>? = (read(json) as? Map<String?, Any?>)
}
