/*
 * Builds two lenient Gson instances once, when the object is first used, and returns those same
 * instances on every call. Both decode Map<String, Any?> with MapDeserializer. get() also decodes
 * FeedContent, while getUsingCafe() instead decodes BannerResponse with its cafe deserializer.
 */
package com.navercorp.nng.android.sdk.api.settings

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.google.gson.reflect.TypeToken
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.api.entity.community.FeedContent
import com.navercorp.nng.android.sdk.api.entity.community.FeedContentDeserializer

import typeadapter.MapDeserializer

internal object NNGGson {
    private val gson: Gson = GsonBuilder()
        .setLenient()
        .registerTypeAdapter(object : TypeToken<Map<String, Any?>>() {}.type, MapDeserializer())
        .registerTypeAdapter(FeedContent::class.java, FeedContentDeserializer())
        .create()
    private val gsonUsingCafe: Gson = GsonBuilder()
        .setLenient()
        .registerTypeAdapter(BannerResponse::class.java, BannerResponse.BannerResponseCafeDeserializer())
        .registerTypeAdapter(object : TypeToken<Map<String, Any?>>() {}.type, MapDeserializer())
        .create()

    fun get(): Gson = gson

    fun getUsingCafe(): Gson = gsonUsingCafe
}
