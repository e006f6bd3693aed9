package com.navercorp.nng.android.sdk.api.entity.banner

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The lounge's banner groups, in display order.
 */
data class BannerResponse(
    val bannerGroups: List<BannerGroup> = emptyList()
) {
    /**
     * Reads the banner groups of a banner response; a body without them gives no groups.
     */
    class BannerResponseCafeDeserializer : JsonDeserializer<BannerResponse> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BannerResponse? {
            if (!json.isJsonObject) {
                return null
            }
            val body: JsonObject = json.asJsonObject
            val groups = body.get("bannerGroups")?.takeIf { it.isJsonArray }
                ?: return BannerResponse()
            val listType = object : TypeToken<List<BannerGroup>>() {}.type
            val bannerGroups: List<BannerGroup> = context.deserialize(groups, listType)
            return BannerResponse(bannerGroups)
        }
    }
}
