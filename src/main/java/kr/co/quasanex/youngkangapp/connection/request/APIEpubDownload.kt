/*
 * Downloads an epub from a content host into a local file and reports progress as a Flow of
 * DownloadState. getUrl builds the path, and send runs the streaming GET and passes the body to
 * saveFile. The file is written only when that flow is collected.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import logging.AppLogger

class APIEpubDownload {

    class Request : APIBase.Request() {
        var fileCode = ""
        var contentCode = ""
        var isDrm = true

        internal interface Method {
            @Streaming
            @GET
            suspend fun send(@Url url: String): ResponseBody
        }

        // Downloads the epub and stores it at the given local path
        suspend fun send(localFilePath: String) =
            APIClient.service("https://contents.example/", "").create(Method::class.java).send(getUrl()).saveFile(localFilePath)

        fun getUrl(): String {
            // DRM paths nest folders named by the first 3, 5 and 7 characters of contentCode:
            // ABCDEFGH with fileCode f1 gives media_ebook/ABC/ABCDE/ABCDEFG/ABCDEFGH/f1.epub. A
            // contentCode shorter than 7 characters makes slice throw.
            return if(isDrm) {
                "media_ebook/${contentCode.slice(0..2)}/${contentCode.slice(0..4)}/${contentCode.slice(0..6)}/$contentCode/$fileCode.epub"
            } else {
                "media_ebook/$fileCode.epub"
            }
        }
    }
}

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
                    // Progress is skipped when contentLength is not positive; a 16384-byte body
                    // read with an 8192-byte buffer emits 0.5 and then 1.0.
                    if (totalBytes > 0) emit(DownloadState.Downloading(bytesCopied.toFloat() / totalBytes))
                }
            }
        }

        emit(DownloadState.Finished)
    }.catch { e ->
        AppLogger.log("exception: $e")
        // Any read or write failure becomes a Failed state, and distinctUntilChanged drops
        // repeated equal states.
        emit(DownloadState.Failed(e))
    }.flowOn(Dispatchers.IO).distinctUntilChanged()
}
