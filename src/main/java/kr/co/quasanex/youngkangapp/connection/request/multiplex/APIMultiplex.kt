/*
 * Sends several endpoint requests as one POST to api/v1.0/composite. send turns each
 * MultiplexRequest into an ApiRequest through getRequests and getTransformRequest. It passes the
 * tab type's event() as the type query parameter. It then hands the built call to APIClient.send
 * with the caller's callback, which receives a list of MultiplexResponse.
 */
package kr.co.quasanex.youngkangapp.connection.request.multiplex

import java.util.ConcurrentModificationException

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.multiplex.model.ApiRequest
import kr.co.quasanex.youngkangapp.connection.request.multiplex.model.MultiplexResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 커스텀 컴포지이트(Composite)
 *
 * api/v1.0/composite
 */
class APIMultiplex {

    class Request : APIBase.Request() {
        interface Method {
            @POST("api/v1.0/composite")
            fun send(
                    @Query("type") apiType: String,
                    @Body requests: List<ApiRequest>
            ): Call<List<MultiplexResponse>>
        }

        private fun getRequests(endpoints: List<APIBase.MultiplexRequest<*>>): List<ApiRequest>? {
            return try {
                endpoints.map { e -> getTransformRequest(e) }
            } catch (e: ConcurrentModificationException) {
                // If the list is modified while it is being mapped, the loading indicator is
                // hidden and null is returned, so send stops without making a request.
                APIClient.hideLoading()
                null
            }
        }

        private fun getTransformRequest(apiEndpoint: APIBase.MultiplexRequest<*>): ApiRequest {
            return ApiRequest(
                    apiEndpoint.requestMethod,
                    apiEndpoint.requestPath + apiEndpoint.requestQuery,
                    data = apiEndpoint.requestBodyTypeToString()
            )
        }

        fun send(
                requests: List<APIBase.MultiplexRequest<*>>,
                sender: Requestable,
                tabType: Common.MainTabType,
                callback: APIClient.Result<List<MultiplexResponse>>
        ) {
            // When getRequests yields null, send returns early, so no call is made and the
            // callback is not invoked here.
            val call = APIClient.service().create(Method::class.java).send(tabType.event(), getRequests(requests) ?: return)
            APIClient.send(sender, call, callback)
        }
    }
}
