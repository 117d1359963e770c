/*
 * Groups a downloaded file's size with its optional media3 cache and directory.
 */
package app.drm2

import androidx.media3.datasource.cache.Cache
import java.io.File

data class FileInformation(
    val downloadedFileSize: Long,
    val downloadedFileCache: Cache?,
    val downloadedFileDirectory: File?,
)
