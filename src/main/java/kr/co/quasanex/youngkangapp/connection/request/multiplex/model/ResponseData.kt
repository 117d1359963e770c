/*
 * Holds one sub-response; data is kept as a raw JsonElement rather than a typed model.
 */
package kr.co.quasanex.youngkangapp.connection.request.multiplex.model

import com.google.gson.JsonElement

data class ResponseData(
        val content_length: Int?,
        val content_type: String?,
        val data: JsonElement?,
        val status_code: Int?
)
