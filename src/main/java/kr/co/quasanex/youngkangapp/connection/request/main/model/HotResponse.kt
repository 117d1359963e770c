/*
 * Groups a mutable ContentData list with Meta and Paging objects; every field is nullable.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

import kr.co.quasanex.youngkangapp.connection.model.ContentData

data class HotResponse(
    var items: ArrayList<ContentData>?,
    val meta: Meta?,
    var paging: Paging?
)
