// Stand-in for the lounge's servers (not the real service): reads the multipart/form-data bodies
// the lounge stub server's photo upload endpoint receives.
package server

/** One part of a multipart body. */
class MultipartPart(
    val name: String?,
    val fileName: String?,
    val contentType: String?,
    val bytes: ByteArray
)

object MultipartReader {
    /**
     * Splits [body] into its parts by the boundary named in [contentTypeHeader]; empty when the
     * header names no boundary.
     */
    fun read(contentTypeHeader: String?, body: ByteArray): List<MultipartPart> {
        val boundary = contentTypeHeader
            ?.split(';')
            ?.map { it.trim() }
            ?.firstOrNull { it.startsWith("boundary=", ignoreCase = true) }
            ?.substringAfter('=')
            ?.trim('"')
            ?: return emptyList()
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val parts = ArrayList<MultipartPart>()

        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            var partStart = start + delimiter.size
            // "--" after the delimiter closes the body.
            if (partStart + 1 < body.size && body[partStart] == '-'.code.toByte() && body[partStart + 1] == '-'.code.toByte()) {
                break
            }
            partStart = skipLineEnd(body, partStart)
            val next = indexOf(body, delimiter, partStart)
            if (next < 0) break
            // The CRLF before the next delimiter belongs to the delimiter.
            var partEnd = next
            if (partEnd >= 2 && body[partEnd - 2] == '\r'.code.toByte() && body[partEnd - 1] == '\n'.code.toByte()) {
                partEnd -= 2
            }
            readPart(body, partStart, partEnd)?.let { parts.add(it) }
            start = next
        }
        return parts
    }

    private fun readPart(body: ByteArray, from: Int, to: Int): MultipartPart? {
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(Charsets.ISO_8859_1), from)
        if (headerEnd < 0 || headerEnd > to) return null
        val headers = String(body, from, headerEnd - from, Charsets.UTF_8)
            .split("\r\n")
            .filter { it.contains(':') }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disposition = headers["content-disposition"].orEmpty()
        val dataStart = headerEnd + 4
        return MultipartPart(
            name = parameter(disposition, "name"),
            fileName = parameter(disposition, "filename"),
            contentType = headers["content-type"],
            bytes = body.copyOfRange(dataStart, maxOf(dataStart, to))
        )
    }

    private fun parameter(header: String, name: String): String? =
        header.split(';')
            .map { it.trim() }
            .firstOrNull { it.startsWith("$name=", ignoreCase = true) }
            ?.substringAfter('=')
            ?.trim('"')

    private fun skipLineEnd(body: ByteArray, at: Int): Int {
        var i = at
        if (i < body.size && body[i] == '\r'.code.toByte()) i++
        if (i < body.size && body[i] == '\n'.code.toByte()) i++
        return i
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        if (pattern.isEmpty()) return from
        var i = maxOf(from, 0)
        val last = data.size - pattern.size
        outer@ while (i <= last) {
            for (j in pattern.indices) {
                if (data[i + j] != pattern[j]) {
                    i++
                    continue@outer
                }
            }
            return i
        }
        return -1
    }
}
