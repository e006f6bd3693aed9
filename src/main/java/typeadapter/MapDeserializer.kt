/*
 * Converts a JSON object into nested maps, lists and primitives by recursive descent. deserialize
 * hands the root object to toMap, and toValue routes each element to toMap, to a list built by
 * calling itself, or to toPrimitive. No state is kept between calls.
 */
package typeadapter

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Reads an untyped JSON object as Map<String, Any?>: nested objects become maps, arrays lists,
 * whole numbers Long (other numbers Double), JSON null null.
 */
class MapDeserializer : JsonDeserializer<Map<String, Any?>> {

    /**
     * The root must be a JSON object; Gson's asJsonObject throws IllegalStateException for an
     * array, primitive or null.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Map<String, Any?> = toMap(json.asJsonObject)

    private fun toMap(obj: JsonObject): Map<String, Any?> {
        // A LinkedHashMap keeps keys in the order the JSON object lists them.
        val map = LinkedHashMap<String, Any?>()
        for ((key, value) in obj.entrySet()) {
            map[key] = toValue(value)
        }
        return map
    }

    private fun toValue(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonObject -> toMap(element.asJsonObject)
        element.isJsonArray -> (element as JsonArray).map { toValue(it) }
        else -> toPrimitive(element as JsonPrimitive)
    }

    private fun toPrimitive(primitive: JsonPrimitive): Any = when {
        primitive.isBoolean -> primitive.asBoolean
        primitive.isString -> primitive.asString
        else -> {
            val number = primitive.asBigDecimal
            // "5" has scale 0 and becomes Long 5, and "5.0" strips to scale 0 and also becomes 5.
            // "1e3" has scale -3 and becomes 1000. "5.25" keeps scale 2 and becomes Double 5.25.
            if (number.scale() <= 0 || number.stripTrailingZeros().scale() <= 0) {
                number.toLong()
            } else {
                number.toDouble()
            }
        }
    }
}
