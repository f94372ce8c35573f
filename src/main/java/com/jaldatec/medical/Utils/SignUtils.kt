/*
 * Builds MD5 request signatures. The non-null parameters are sorted by key text and joined as
 * key=value with '&', the other strings are appended without separators, and the result is hashed
 * as UTF-8 into 32 lowercase hex digits.
 */
package com.jaldatec.medical.Utils

import java.security.MessageDigest
import java.util.UUID

/**
 * Request signatures of both HTTP clients: an MD5 over the sorted parameters, the body and the
 * time values sent in the headers.
 */
object SignUtils {

    @JvmStatic
    fun sign(params: Map<String, *>?, token: String, time: String): String {
        // Example: params {b=2, a=1}, token "" and time "42" hash the text "a=1&b=2" + "42".
        return md5(joined(params) + token + time)
    }

    @JvmStatic
    fun sign(map: Map<*, *>?, body: String, time: String, nonce: String, timeType: Int): String {
        // timeType is appended as decimal text.
        return md5(joined(map) + body + time + nonce + timeType)
    }

    @JvmStatic
    fun signVideo(time: String, nonce: String): String {
        return md5(time + nonce)
    }

    @JvmStatic
    fun creatNonce(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }

    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }

    private fun joined(map: Map<*, *>?): String {
        if (map == null) {
            return ""
        }
        // Sorting is by key text, not natural order, so key 10 comes before 9.
        return map.entries.sortedBy { it.key.toString() }
            .filter { it.value != null }
            .joinToString("&") { "${it.key}=${it.value}" }
    }
}
