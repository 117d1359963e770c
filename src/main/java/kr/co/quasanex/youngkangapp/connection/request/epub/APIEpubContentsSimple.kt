package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call as c_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

/**
 * Fetches several content items in one call by their book ids.
 */
class APIEpubContentsSimple {
    class Request : APIBase.Request() {

        /**
         * The ids travel in a request body, not the URL, so a long list does not lengthen the
         * path.
         */
        fun send(sender: Requestable, bookIds: List<String>, includeUserPersonal: Boolean, callback: APIClient.Result<ContentListResponse>) =
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(includeUserPersonal, ContentSimpleBody(bookIds)), callback)

        interface Method {
            // The path is fixed here, unlike the single-item request, which builds it from a code.
            @o_2("api/v1.2/contents/contents/simple")
            fun send(
                @t_2("include_user_personal") includeUserPersonal: Boolean,
                @a_2 body: ContentSimpleBody
            ): c_2<ContentListResponse>
        }
    }
}
