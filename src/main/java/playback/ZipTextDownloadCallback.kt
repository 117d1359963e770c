/*
 * Completes a suspended caption download. The response body is read into memory and decrypted as a
 * ZIP whose password comes from textProcessor.keyPrefix and zipSeed. The first entry's text is
 * then passed to parseCaptions. The continuation receives that list, or an empty list when the
 * request or the read fails. Each exit path ends in a single resume call, so the suspended caller
 * is not left waiting.
 */
package playback

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.zip.ZipInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kr.co.quasanex.youngkangapp.connection.APIClient
import okhttp3.ResponseBody
import org.readium.r2.shared.welaaa.ZipDecryptInputStream

class ZipTextDownloadCallback(
    private val continuation: Continuation<List<String>>,
    private val textProcessor: ClipCaptions,
    private val zipSeed: String,
) : APIClient.Result<Any?> {

    override fun onSuccess(status: Int, `object`: Any?) {
        val responseBody = `object` as ResponseBody?
        if (status == 200) {
            // An empty body, a failed read or a status other than 200 resumes with the placeholder
            // result, not an exception.
            if (responseBody == null) {
                this.continuation.resume(emptyList())
                return
            }
            val inputStream = responseBody.byteStream()
            val byteArrayOutputStream = ByteArrayOutputStream()
            // When byteStream is null the buffer stays empty and the decryption steps below still
            // run on zero bytes.
            if (inputStream != null) {
                // Reads the whole body into memory in 16 KB chunks before decrypting; a dropped
                // connection closes the body and resumes with the placeholder result.
                val bArr = ByteArray(16384)
                try {
                    while (true) {
                        val read = inputStream.read(bArr)
                        if (read == -1) {
                            break
                        }
                        byteArrayOutputStream.write(bArr, 0, read)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    this.continuation.resume(emptyList())
                    return
                } finally {
                    inputStream.close()
                }
            }
            // The archive password is the hex SHA-256 of "key:seed".
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val sb = StringBuilder()
            sb.append(this.textProcessor.keyPrefix)
            sb.append(':')
            sb.append(this.zipSeed)
            val bytes = sb.toString().toByteArray(StandardCharsets.UTF_8)
            val digest = messageDigest.digest(bytes)
            val sb2 = StringBuilder()
            val length2 = digest.size
            // %02x writes each of the 32 digest bytes as two lowercase hex digits, negative bytes
            // included (0x0a gives 0a, -1 gives ff), so hex is 64 characters long.
            for (i in 0 until length2) {
                sb2.append(String.format("%02x", digest[i]))
            }
            val hex = sb2.toString()
            val zipInputStream: ZipInputStream? = try {
                val dis = ZipDecryptInputStream(
                    ByteArrayInputStream(byteArrayOutputStream.toByteArray()),
                    hex,
                )
                // nextEntry positions the stream at the first entry, so only that entry's text is
                // read. Any decryption or format error here yields null.
                ZipInputStream(dis).also { it.nextEntry }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } catch (e2: Exception) {
                e2.printStackTrace()
                null
            }
            // use accepts the null stream. With no stream, text is null and parseCaptions receives
            // an empty string, so a bad archive resumes with parseCaptions' result for empty input
            // rather than with emptyList.
            zipInputStream.use { str ->
                val reader = if (str != null) BufferedReader(InputStreamReader(str, Charsets.UTF_8), 8192) else null
                val text = reader.use { bufferedReader ->
                    bufferedReader?.readText()
                }
                this.continuation.resume(this.textProcessor.parseCaptions(text ?: ""))
            }
            return
        }
        this.continuation.resume(emptyList())
    }

    /**
     * A failed request also resumes with an empty list before true is returned to APIClient.
     */
    override fun onFailure(status: Int, message: String): Boolean {
        this.continuation.resume(emptyList())
        return true
    }
}
