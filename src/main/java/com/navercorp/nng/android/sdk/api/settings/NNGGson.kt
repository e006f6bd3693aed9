package com.navercorp.nng.android.sdk.api.settings

import N1.d_2
import N1.e_2

import com.google.gson.reflect.TypeToken
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.api.entity.community.FeedContent
import com.navercorp.nng.android.sdk.api.entity.community.FeedContentDeserializer

import typeadapter.MapDeserializer

internal object NNGGson {
    /**
     * Two instances are kept because the deserializers differ: this one handles FeedContent, while
     * the cafe one handles BannerResponse instead.
     */
    private val gson: d_2 = e_2()
        .d()
        .c(object : TypeToken<Map<String, Any?>>() {}.type, MapDeserializer())
        .c(FeedContent::class.java, FeedContentDeserializer())
        .b()
    /**
     * Both instances register the same Map<String, Any?> deserializer, so untyped maps parse the
     * same way in either.
     */
    private val gsonUsingCafe: d_2 = e_2()
        .d()
        .c(BannerResponse::class.java, BannerResponse.BannerResponseCafeDeserializer())
        .c(object : TypeToken<Map<String, Any?>>() {}.type, MapDeserializer())
        .b()

    fun get(): d_2 = gson

    fun getUsingCafe(): d_2 = gsonUsingCafe
}
