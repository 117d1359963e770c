// Stand-in for the Welmelix Widevine library's support classes (a vendor DRM SDK no registry serves) that its download task (com/welmelix/widevinelibrary/WelmelixDownloadTask.java) uses: its two errors, its log and its URL/file helpers.
package com.welmelix.widevinelibrary

import android.util.Log
import java.io.File

/** A download that failed because the server could not be reached or answered with an error. */
class NetworkConnectedException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}

/** A download that failed on the device: no download directory, or a file that could not be read. */
class WelmelixDownloadException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}

/** The library's debug log. */
object WelmelixLog {
    @JvmStatic
    fun log(message: String) {
        Log.d("WelmelixLog", message)
    }
}

object UrlUtils {
    /** The last path segment of [path], e.g. "stream.mpd" for "https://host/a/stream.mpd". */
    @JvmStatic
    fun getFileName(path: String?): String = path?.substringAfterLast('/') ?: ""

    /** [url] up to and including its last '/', the prefix its segment files are relative to. */
    @JvmStatic
    fun getBaseUrl(url: String): String = url.substring(0, url.lastIndexOf('/') + 1)

    /** Makes [path] and its missing parents; an existing directory is left as it is. */
    @JvmStatic
    fun createDirectory(path: String) {
        File(path).mkdirs()
    }
}
