/*
 * Computes an HMAC of msg under key with the named JCA algorithm and returns it as lowercase hex.
 * Unknown algorithms or unusable keys raise the declared exceptions.
 */
package co.ab180.airbridge.internal.signature

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object Hmac {
    private fun toHex(arr: ByteArray): String {
        val formatter = Formatter()
        for (b in arr) {
            // Each byte becomes exactly two digits, with negative bytes formatted unsigned, so -1
            // gives ff and 10 gives 0a.
            formatter.format("%02x", b)
        }
        return formatter.toString()
    }

    @JvmStatic
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun generate(msg: String, key: String, alg: String): String {
        val mac = Mac.getInstance(alg)
        mac.init(SecretKeySpec(key.toByteArray(), alg))
        return toHex(mac.doFinal(msg.toByteArray()))
    }
}
