/*
 * Wraps MACManager for URL signing. initialize hands it the key chosen by API mode, and
 * getEncryptUrl asks it for a URL's signed form.
 */
package com.navercorp.nng.android.sdk.api.util

import apiconfig.ApiMode

import logging.ErrorLogger

import hmac.MACManager

import hmackey.KeyName

import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

internal object NNGHmacUtil {

    private const val HMAC_KEY = "YOUR_HMAC_KEY"
    private const val HMAC_KEY_DEV = "YOUR_DEV_HMAC_KEY"

    private val logger = ErrorLogger("NNGHmacUtil")

    fun getEncryptUrl(url: String): String {

        var resultString = url
        try {
            resultString = MACManager.getEncryptUrl(url)
        } catch (e: Exception) {
            logger.error(e, e.message)
        }

        return resultString
    }

    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun initialize(apiMode: ApiMode) {
        // DEV and DEV_OAUTH use HMAC_KEY_DEV and every other mode uses HMAC_KEY; the key name is
        // KeyName.KEY in both cases.
        val (keyType, hmacKey) = when (apiMode) {
            ApiMode.DEV, ApiMode.DEV_OAUTH -> KeyName.KEY to HMAC_KEY_DEV
            else -> KeyName.KEY to HMAC_KEY
        }
        MACManager.initialize(keyType, hmacKey)
    }
}
