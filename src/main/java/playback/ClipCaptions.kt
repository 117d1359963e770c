/*
 * Downloads a clip's captions, keeps them as entries of a start time in milliseconds and Base64
 * ciphertext, and answers playback-position lookups with the decrypted previous, current and next
 * captions. captions starts empty, so findCaptions returns null until fetchCaptions has completed.
 * ZipTextDownloadCallback is given the continuation, this instance and clipId.
 */
package playback

import android.content.Context
import android.util.Base64
import app.util.AppUtil
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.suspendCoroutine
import kr.co.quasanex.youngkangapp.connection.APICaptionDownload

class ClipCaptions(
    context: Context,
    val clipId: String,
) {

    /**
     * Every per-caption key is prefixed with this value before hashing, so the AES key depends on
     * it as well as on the clip and index.
     */
    internal val keyPrefix = AppUtil.getSignatureHash(context)
    /**
     * Each entry is "startMillis\n<Base64 ciphertext>"; findCaptions assumes the entries are in
     * ascending start order.
     */
    var captions = listOf<String>()
        private set

    /**
     * Suspends until ZipTextDownloadCallback resumes the continuation, then replaces captions with
     * whatever list it delivers.
     */
    suspend fun fetchCaptions(): List<String> {
        captions = suspendCoroutine<List<String>> { continuation ->
            val request = APICaptionDownload.Request()
            request.cid = clipId
            request.send(ZipTextDownloadCallback(continuation, this, clipId))
        }
        return captions
    }

    // Groups the non-empty lines in threes and keeps "startMillis\ntext" for each group.
    internal fun parseCaptions(result: String): List<String> {
        if (result.isEmpty()) return listOf()
        // Each group is taken as index, timing and text lines, with exactly one text line per cue.
        val parsed = result.lines().filterNot { it.isBlank() }.chunked(3).map {
            val mills = it[1].split(" --> ").firstOrNull()?.let {
                val parts = it.split(":")
                // For "01:02:03,450", seconds = 3600 + 120 + 3 = 3723, and total = 3723 * 1000 +
                // 450 = 3723450 ms.
                val seconds = parts[0].toLong() * 3600 + parts[1].toLong() * 60 + parts[2].split(",")[0].toLong()
                val total = parts[2].split(",")[1].toLong() + seconds * 1000
                total
            } ?: 0L
            "${mills}\n${it[2]}"
        }
        return parsed
    }

    // Binary search over the caption start times for the caption shown at positionMs.
    fun findCaptions(positionMs: Long): CaptionTriple? {
        if (captions.isEmpty()) return null
        val lastIndex = captions.lastIndex
        var high = lastIndex
        var low = 0
        var index: Int
        while (true) {
            val range = high - low
            index = range / 2 + low
            val startTime = captions[index].split("\n", limit = 2)[0].toLong()
            // Once low and high are equal or adjacent, low is the answer unless the position is
            // past the last start time. With starts 0, 1000 and 2000, a position of 1500 narrows
            // to low = 1, while 2500 picks index 2.
            if (range < 2) {
                index = if (positionMs > captions[lastIndex].split("\n", limit = 2)[0].toLong()) lastIndex else low
                break
            }
            if (positionMs < startTime) {
                high = index
                continue
            }
            // This is reached only when positionMs equals startTime, because smaller values
            // continued above.
            if (positionMs <= startTime) {
                break
            }
            // low moves to index, not index + 1, so the caption that starts before positionMs
            // stays in range.
            low = index
        }
        val current = decryptCaption(index)
        // Neighbours are decrypted only when they exist, so the first caption has a null previous
        // and the last has a null next.
        val previous = if (index > 0) decryptCaption(index - 1) else null
        val next = if (index < lastIndex) decryptCaption(index + 1) else null
        return CaptionTriple(previous?.trim(), current.trim(), next?.trim())
    }

    private fun decryptCaption(index: Int): String {
        val encryptedBase64 = captions[index].split("\n", limit = 2)[1]
        // Keys are one-based, so the entry at index 0 uses "<clipId> 1".
        val key = "$clipId ${index + 1}"
        return decrypt(encryptedBase64, key)
    }

    private fun decrypt(encryptedBase64: String, key: String): String {
        // The SHA-256 digest is 32 bytes, so copyOf(32) keeps it whole as an AES-256 key.
        val keyBytes = MessageDigest.getInstance("SHA-256").digest((keyPrefix + key).toByteArray(Charsets.UTF_8))
        val secretKey = SecretKeySpec(keyBytes.copyOf(32), "AES")
        val iv = IvParameterSpec(ByteArray(16))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
        // Any Base64 or padding failure yields an empty string, which findCaptions trims and
        // returns like a real caption.
        return try {
            val decrypted = cipher.doFinal(Base64.decode(encryptedBase64, Base64.NO_WRAP))
            String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

}
