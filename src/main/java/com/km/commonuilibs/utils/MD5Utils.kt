package com.km.commonuilibs.utils

import java.security.MessageDigest

/**
 * Lower-case hex MD5 of the bytes; null when the digest is not available.
 */
fun getMD5(bytes: ByteArray): String? {
    return try {
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}

fun getMD5(text: String): String? = getMD5(text.toByteArray())

object MD5Utils {
    @JvmStatic
    fun getMD5(text: String): String = com.km.commonuilibs.utils.getMD5(text) ?: ""
}
