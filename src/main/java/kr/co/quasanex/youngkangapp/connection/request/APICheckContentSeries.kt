package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData

import retrofit2.Call as c_2

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

class APICheckContentSeries {
    data class SeriesContentResponse(val data: List<ContentData>)
    class Request : APIBase.Request() {
        /**
         * haveNext defaults to true and is sent as "only_next"; id is placed into the path as
         * content_id.
         */
        fun send(id: Int, haveNext:Boolean = true, sender: Requestable, callback: APIClient.Result<SeriesContentResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id, haveNext), callback)
        }

        interface Method {

            /**
             * Unlike the other requests, this path is fixed in the annotation, so it cannot be
             * overridden from a url field.
             */
            @f_2("api/v1.0/contents/series/{content_id}")
            fun send(@s_2("content_id") id: Int, @t_2("only_next") haveNext: Boolean): c_2<SeriesContentResponse>
        }
    }
}
