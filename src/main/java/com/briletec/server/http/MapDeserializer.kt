/*
 * Converts a Gson tree into plain values for the signing interceptor. Objects become
 * LinkedTreeMap, arrays become ArrayList, strings and booleans are kept, and numbers become Long
 * when whole and Double otherwise. deserialize applies read to the whole element and returns null
 * unless the top level is an object.
 */
package com.briletec.server.http

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.LinkedTreeMap
import java.lang.reflect.Type

class MapDeserializer : JsonDeserializer<Map<String, Any>> {
    fun read(json: JsonElement): Any {
        if (json.isJsonArray) {
            val list = ArrayList<Any>()
            for (i in json.asJsonArray) {
                list.add(read(i))
            }
            return list

        } else if (json.isJsonObject) {
            val map = LinkedTreeMap<String, Any>()
            for ((key, value) in json.asJsonObject.entrySet()) {
                map[key] = read(value)
            }
            return map
        } else if (json.isJsonPrimitive) {
            val prim = json.asJsonPrimitive
            if (prim.isBoolean)
                return prim.asBoolean
            else if (prim.isString)
                return prim.asString
            else if (prim.isNumber) {
                val number = prim.asNumber
                // A number counts as whole when its Long and Double forms agree, so 5.0 returns
                // 5L, while 2.5 truncates to 2 and returns 2.5.
                if (number.toDouble() == number.toLong().toDouble())
                    return number.toLong()
                return number.toDouble()
            }
        }


        // JSON null, or any element not matched above, becomes an empty array rather than null.
        return arrayOf<Any>()
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<String, Any>? {
        val obj = read(json)
        return obj as? Map<String, Any>
    }
}
