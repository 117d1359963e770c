/*
 * Fetches the URL over HTTP, decodes the response body into a bitmap and emits it to the host's
 * progress stream, emitting null on any exception.
 */
package app.epub.annotation

import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

class BitmapDownloader(private val url: String, private val host: EpubViewModel) {

    suspend fun download() {
        var con: HttpURLConnection? = null
        try {
            con = URL(url).openConnection() as HttpURLConnection
            con.doInput = true
            con.connect()
            con.inputStream.use { input ->
                host._progress.tryEmit(BitmapFactory.decodeStream(input))
            }
        } catch (e: Exception) {
            host._progress.tryEmit(null)
        } finally {
            // Releases the connection whether decoding succeeded or failed.
            con?.disconnect()
        }
    }
}
