/*
 * Requests the items linked to the given package ids and picks the audiobook or klass association
 * endpoint from contentType. The URL is built only in the setter of audiobook_package_ids. send
 * then issues a GET to that stored URL.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APICuration {
    class Request : APIBase.Request() {
        interface Method {
            @GET
            fun send(@Url url: String): Call<CurationData>
        }

        /**
         * Assign contentType first, because this setter calls setUrl, which reads the lateinit
         * contentType and throws if it is unset.
         */
        var audiobook_package_ids = ""
            set(value) {
                field = value
                setUrl()
            }
        /**
         * Empty until audiobook_package_ids is assigned; changing contentType alone does not
         * rebuild it.
         */
        var url = ""
        lateinit var contentType: Common.ContentType

        fun send(sender: Requestable, callback: APIClient.Result<CurationData>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback, false)
        }

        private fun setUrl() {
            // Every type other than audiobook uses the klass endpoint with the same ids; for
            // example, ids 12 with audiobook give ...?audiobook_package_ids=12.
            url = if (contentType == Common.ContentType.audiobook) {
                "api/v1.5/contents/audiobook-package-audiobook-associations?audiobook_package_ids=$audiobook_package_ids"
            } else {
                "api/v1.5/contents/klass-package-klass-associations?klass_package_ids=$audiobook_package_ids"
            }
        }
    }
}
