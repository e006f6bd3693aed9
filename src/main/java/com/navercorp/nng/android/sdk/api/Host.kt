/*
 * Lists the backend hosts, each with an address per deployment tier and the ApiCallSupporter used
 * to call it. The host property resolves the address from HostSettings.current on every read, so
 * switching tiers takes effect without rebuilding anything.
 */
package com.navercorp.nng.android.sdk.api

import network.HostInfo
import network.HostKind
import network.HostSettings

import apisupport.ApiCallSupporter

import com.navercorp.nng.android.sdk.api.util.CommonApiCallSupporter
import com.navercorp.nng.android.sdk.api.util.NNGApiCallSupporter

/**
 * Entries that do not pass apiCallSupporter get CommonApiCallSupporter.
 */
enum class Host(
    val real: String,
    val rc: String,
    val stage: String,
    val dev: String,
    val apiCallSupporter: ApiCallSupporter = CommonApiCallSupporter,
) : HostInfo {
    NNG_WEB(
        real = "m.portal.example",
        rc = "m.portal.example",
        stage = "beta-m.portal.example",
        dev = "m-dev.portal.example",
        apiCallSupporter = NNGApiCallSupporter
    ),
    NNG_API(
        real = "apis.portal.example",
        rc = "apis.portal.example",
        stage = "stg.apis.portal.example",
        dev = "dev.apis.portal.example",
        apiCallSupporter = NNGApiCallSupporter
    ),
    NNG_ANALYTICS_API(
        real = "analytics.portal.example",
        rc = "analytics.portal.example",
        stage = "analytics.portal.example",
        dev = "activity-collector.portal.example",
        apiCallSupporter = NNGApiCallSupporter
    ),
    PHOTO_INFRA_API(
        real = "public2.photo.portal.example",
        rc = "public2.photo.portal.example",
        stage = "public2.photo.portal.example",
        dev = "test.photo.portal.example",
        apiCallSupporter = NNGApiCallSupporter
    ),
    /**
     * Jackpot and Giphy use the same address in every tier, so tier switching never changes their
     * target.
     */
    JACKPOT(
        real = "jackpot.portal.example",
        rc = "jackpot.portal.example",
        stage = "jackpot.portal.example",
        dev = "jackpot.portal.example",
        apiCallSupporter = CommonApiCallSupporter
    ),
    GIPHY(
        real = "api.giphy.com",
        rc = "api.giphy.com",
        stage = "api.giphy.com",
        dev = "api.giphy.com",
        apiCallSupporter = CommonApiCallSupporter
    ),
    ;

    /**
     * TEST and DEV both resolve to the dev address, and RC matches real for every entry except
     * where listed otherwise.
     */
    private val hostAddressMap = mutableMapOf<HostKind, String>(
        HostKind.REAL to real,
        HostKind.RC to rc,
        HostKind.STAGE to stage,
        HostKind.TEST to dev,
        HostKind.DEV to dev
    )

    /**
     * A HostKind that has no entry in the map falls back to the real address instead of returning
     * null.
     */
    override val host: String
        get() = hostAddressMap[HostSettings.current] ?: real

    override val supporter: ApiCallSupporter
        get() = apiCallSupporter
}
