/*
 * Pairs a composite sub-request with its response; both are nullable.
 */
package kr.co.quasanex.youngkangapp.connection.request.multiplex.model

data class MultiplexResponse(
    val request: ApiRequest?,
    val response: ResponseData?
)
