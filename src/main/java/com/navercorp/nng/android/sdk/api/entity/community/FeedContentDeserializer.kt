/*
 * Turns a feed's contents JSON into FeedContent. A JSON null gives null, an object is read field
 * by field, and a string is tried as serialized JSON before it is kept as plain text.
 */
package com.navercorp.nng.android.sdk.api.entity.community

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * A feed's contents come either as an object ({"text": .., "imageUrl": ..}), as that object
 * serialized into a string, or as plain text.
 */
class FeedContentDeserializer : JsonDeserializer<FeedContent> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FeedContent? {
        if (json.isJsonNull) {
            return null
        }
        if (json.isJsonObject) {
            return fromObject(json.asJsonObject)
        }
        // A string or other primitive is read as text, which may itself hold a serialized object.
        val raw = json.asString
        return try {
            val parsed = JsonParser.parseString(raw)
            // Example: the string {"text":"hi"} gives text "hi". The string "[1]" parses but is
            // not an object, so the raw string becomes the text.
            if (parsed.isJsonObject) fromObject(parsed.asJsonObject) else FeedContent(raw)
        } catch (e: JsonParseException) {
            // Text that is not valid JSON is kept whole as the body.
            FeedContent(raw)
        }
    }

    private fun fromObject(obj: JsonObject): FeedContent {
        // Missing or JSON-null text becomes empty. A missing or null imageUrl stays null.
        val text = obj.get("text")?.takeIf { !it.isJsonNull }?.asString ?: ""
        val imageUrl = obj.get("imageUrl")?.takeIf { !it.isJsonNull }?.asString
        return FeedContent(text, imageUrl)
    }
}
