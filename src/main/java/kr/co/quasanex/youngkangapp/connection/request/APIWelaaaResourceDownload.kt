/*
 * Downloads a file from a caller-given base URL and relative URL. The body is streamed rather than
 * buffered, and saveFile writes it to filePath, reporting progress as a Flow of DownloadState.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.ResponseBody

import kotlinx.coroutines.flow.Flow

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

class APIWelaaaResourceDownload {
    class Request : APIBase.Request() {
        interface Method {
            @GET
            @Streaming
            suspend fun send(@Url url: String): ResponseBody
        }

        /**
         * The request runs as soon as send is called and suspends until the response arrives. Only
         * then is the flow returned.
         */
        suspend fun send(baseUrl: String, afterUrl: String, filePath: String): Flow<DownloadState> {
            val call = APIClient.service(baseUrl, "").create(Method::class.java).send(afterUrl)
            return call.saveFile(filePath)
        }
    }
}
