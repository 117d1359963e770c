/*
 * Describes one sub-request of a composite call; query_string and data are optional.
 */
package kr.co.quasanex.youngkangapp.connection.request.multiplex.model

data class ApiRequest(
        val method: String?,
        val path: String?,
        val query_string: String? = null,
        val data: String? = null
)
