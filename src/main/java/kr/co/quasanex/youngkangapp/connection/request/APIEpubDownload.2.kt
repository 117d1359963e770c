package kr.co.quasanex.youngkangapp.connection.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import java.io.File
import logging.AppLogger

/**
 * Returns a cold flow of download progress for this body, written to filePath; progress is bytes
 * copied divided by contentLength, e.g. 512 of 2048 bytes gives 0.25.
 */
fun ResponseBody.saveFile(filePath: String): Flow<DownloadState>{
    return flow {
        emit(DownloadState.Downloading(0f))
        val file = File(filePath)
        byteStream().use { inputStream ->
            file.outputStream().use { outputStream ->
                val totalBytes = contentLength()
                var bytesCopied = 0L
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var bytes = inputStream.read(buffer)

                while (bytes >= 0) {
                    outputStream.write(buffer, 0, bytes)
                    bytesCopied += bytes
                    bytes = inputStream.read(buffer)
                    // Emitted after the next read, so the final pass reports the full total before
                    // Finished; duplicate values are dropped downstream.
                    emit(DownloadState.Downloading(bytesCopied.toFloat() / totalBytes))
                }
            }
        }

        emit(DownloadState.Finished)
    }.catch { e ->
        AppLogger.log("exception: $e")
        // Any read, write or file error ends the flow with Failed instead of throwing to the
        // collector.
        emit(DownloadState.Failed(e))
    }.flowOn(Dispatchers.IO).distinctUntilChanged()
}
