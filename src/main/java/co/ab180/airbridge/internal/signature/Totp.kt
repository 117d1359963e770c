/*
 * Produces a time-based one-time code in the RFC 6238 style. generate turns the timestamp into a
 * step counter and takes an HMAC of its 8-byte big-endian form, keyed by the UTF-8 secret. It then
 * extracts 31 bits by dynamic truncation and keeps the last codeLength decimal digits, padded with
 * zeros on the left.
 */
package co.ab180.airbridge.internal.signature

import java.lang.reflect.UndeclaredThrowableException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.pow

internal object Totp {
    private fun dynamicTruncate(hash: ByteArray, offset: Int) = ByteArray(4).apply {
        for (i in indices) {
            this[i] = hash[offset + i]
        }
        // Clear the sign bit (mask 0x7F) so the code is non-negative
        this[0] = (this[0].toInt() and 0x7F).toByte()
    }

    private fun hmac(key: ByteArray?, data: ByteArray, alg: String?): ByteArray {
        try {
            val mac = Mac.getInstance(alg)
            mac.init(SecretKeySpec(key, alg))
            return mac.doFinal(data)
        } catch (ex: GeneralSecurityException) {
            // Checked crypto failures are rethrown unchecked.
            throw UndeclaredThrowableException(ex)
        }
    }

    @JvmStatic
    fun generate(secretKey: String, timestamp: Long, codeLength: Int, timePeriod: Int, algorithm: String): String {
        val keyBytes = secretKey.toUtf8Bytes()
        // timestamp is in milliseconds: 90_000 ms with a 30-second period gives counter 3, and
        // every time within the same period yields the same code.
        val timeBytes = (timestamp / 1000 / timePeriod).toBigEndianBytes(8)
        val hash = hmac(keyBytes, timeBytes, algorithm)

        // The low four bits of the last byte choose an offset from 0 to 15. The four bytes read
        // from there must lie inside the hash, which holds for a 20-byte SHA-1 result.
        val offset = (hash.last().toInt() and 0xF)
        val truncatedHash = dynamicTruncate(hash, offset)
        val code = ByteBuffer.wrap(truncatedHash).int
        // pow returns a Double, so the remainder is taken in floating point. With codeLength 6,
        // 1234567 becomes 234567, and 42 becomes "000042".
        return (code % 10.0.pow(codeLength)).toInt().toString().leftPad(codeLength)
    }
}
