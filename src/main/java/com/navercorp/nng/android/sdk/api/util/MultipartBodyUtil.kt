/*
 * Turns a content Uri into a multipart form part under the caller's name. The provider's display
 * name becomes the file name, and the content is streamed only when OkHttp writes the body.
 */
package com.navercorp.nng.android.sdk.api.util

import okio.BufferedSink
import okio.Okio

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun Uri.asMultipart(name: String, contentResolver: ContentResolver): MultipartBody.Part? {
    // Returns null when the query gives no cursor or no first row.
    val cursor = contentResolver.query(this, null, null, null, null)
    val targetUri = this
    cursor?.run {
        return if (moveToNext()) {
            val fileName = getString(getColumnIndex(OpenableColumns.DISPLAY_NAME))
            val requestBody: RequestBody = object : RequestBody() {
                override fun contentType(): MediaType? {
                    return MediaType.parse("multipart/form-data")
                }

                // The file is read lazily, so each write opens (and closes) a new stream; it throws
                // if the provider returns no stream.
                override fun writeTo(sink: BufferedSink) {
                    val inputStream = contentResolver.openInputStream(targetUri)!!
                    Okio.source(inputStream).use { sink.writeAll(it) }
                }
            }
            // The body never touches the cursor, because writeTo reopens the Uri itself, so the
            // cursor can be closed before the part is built.
            close()
            MultipartBody.Part.createFormData(name, fileName, requestBody)
        } else {
            close()
            null
        }
    }
    return null
}
