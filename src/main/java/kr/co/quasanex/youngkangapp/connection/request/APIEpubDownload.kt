package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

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

        /**
         * DRM files sit under nested folders named by the first 3, 5 and 7 characters of
         * contentCode, so that code must be at least 7 characters or slice throws.
         */
        fun getUrl(): String {
            return if(isDrm) {
                "media_ebook/${contentCode.slice(0..2)}/${contentCode.slice(0..4)}/${contentCode.slice(0..6)}/$contentCode/$fileCode.epub"
            } else {
                "media_ebook/$fileCode.epub"
            }
        }
    }
}
