/*
 * Fetches a URL's body as text: lines are read with the charset EpubHtmlManager chooses for the
 * connection and rejoined with "\n"; any exception is logged and returns an empty string.
 */
package eb

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import logging.AppLogger

class UrlTextFetcher(private val url: String) {
    fun fetch(): String = try {
        val connection = URL(url).openConnection()
        val scanner = BufferedReader(
            InputStreamReader(connection.getInputStream(), EpubHtmlManager.charsetNameForURLConnection(connection))
        )
        val builder = StringBuilder()
        scanner.use {
            while (true) {
                val line = scanner.readLine()
                if (line == null) break
                builder.append(line).append("\n")
            }
        }
        // 마지막 줄바꿈 제거
        if (builder.isNotEmpty()) {
            // Removes the "\n" added after the final line, so lines "a" and "b" give "a\nb".
            builder.deleteCharAt(builder.length - 1)
        }
        builder.toString()
    } catch (e: Exception) {
        AppLogger.log("exception: $e")
        ""
    }
}
