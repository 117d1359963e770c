/*
 * Builds and sends a GET request for one page of a content-type list, decoded as ZzimData. Setting
 * isMain, type or cursor rebuilds url at once. count has no setter, so a new count only reaches
 * url when one of those three is set again. send uses url as it stands, which is empty until one
 * of them is assigned.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIActionZzim {
    class Request : APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<ZzimData>) {
            APIClient.send(sender,
                APIClient.service().create(Method::class.java).send(url), callback)
        }
        var url: String = ""
        var isMain: Boolean = false
            set(value) {
                field = value
                setUrl()
            }
        var type: Common.ContentType = Common.ContentType.audiobook
            set(value) {
                field = value
                setUrl()
            }
        var cursor: String = ""
            set(value) {
                field = value
                setUrl()
            }
        var count: Int = 20


        // Rebuilds the list URL from type, cursor, isMain and count
        private fun setUrl() {
            // The enum name is lowercased for the path, so audiobook stays audiobook.
            val type = type.name.lowercase()
            // isMain is sent as exclude_played; with isMain set to true and other defaults this
            // gives api/v1.1/action/zzim/list/audiobook?cursor=&exclude_played=true&count=20.
            url = "api/v1.1/action/zzim/list/${type}?cursor=$cursor&exclude_played=$isMain&count=${count}"
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<ZzimData>
        }
    }
}
