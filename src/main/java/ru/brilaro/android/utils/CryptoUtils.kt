package ru.brilaro.android.utils

import android.util.Base64
import java.security.MessageDigest

/**
 * Digest helpers for request signatures and analytics ids.
 */
object CryptoUtils {

    /** SHA-256 of the UTF-8 text. */
    fun hash(text: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))

    fun base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /**
     * One-way: the callers only derive session and install ids from the result, so the text is
     * digested rather than ciphered.
     */
    fun encrypt(text: String): String = base64(hash(text))
}
